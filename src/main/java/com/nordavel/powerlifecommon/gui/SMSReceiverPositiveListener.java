/*
 * Opens SmsInBoxActivity when the message alert's confirm button is pressed. It reaches the
 * receiver's appContext through the dialog runnable and its thread reference, and uses that
 * context both to build and to start the intent.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;
import android.content.Intent;

final class SMSReceiverPositiveListener implements DialogInterface.OnClickListener {
	final SMSReceiverDialogRunnable dialogRunnable;

	SMSReceiverPositiveListener(final SMSReceiverDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.dialogRunnable.threadRef.receiver.appContext.startActivity(
			(new Intent(this.dialogRunnable.threadRef.receiver.appContext, SmsInBoxActivity.class)));
	}
}
