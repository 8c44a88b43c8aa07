/*
 * Closes the message alert when its cancel button is pressed, without opening anything.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class SMSReceiverNegativeListener implements DialogInterface.OnClickListener {
	final SMSReceiverDialogRunnable dialogRunnable;

	SMSReceiverNegativeListener(final SMSReceiverDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Only the dialog is dismissed; no activity is started and no receiver state changes.
		dialog.dismiss();
	}
}
