/*
 * Posts SMSReceiverDialogRunnable to the main looper, because the alert it builds must be created
 * on the UI thread.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;

final class SMSReceiverThread extends Thread {
	final SMSReceiver receiver;

	SMSReceiverThread(final SMSReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		new Handler(Looper.getMainLooper()).post(new SMSReceiverDialogRunnable(this));
	}
}
