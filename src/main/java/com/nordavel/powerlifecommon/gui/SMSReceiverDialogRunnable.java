/*
 * Builds and shows an alert on the receiver's appContext asking whether to view the received
 * message. The confirm button gets SMSReceiverPositiveListener and the cancel button gets
 * SMSReceiverNegativeListener; both keep a reference back to this runnable.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.AlertDialog;

final class SMSReceiverDialogRunnable implements Runnable {
	final SMSReceiverThread threadRef;

	SMSReceiverDialogRunnable(final SMSReceiverThread threadRef) {
		this.threadRef = threadRef;
	}

	@Override
	public final void run() {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(threadRef.receiver.appContext);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setMessage("收到来自95598的信息,是否查看");
		dialogBuilder.setPositiveButton("确定", new SMSReceiverPositiveListener(this));
		dialogBuilder.setNegativeButton("取消", new SMSReceiverNegativeListener(this));
		dialogBuilder.show();
	}
}
