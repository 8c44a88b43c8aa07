/*
 * Dialog button handler that just dismisses the dialog that received the click, for example the
 * negative button of the customer service confirmation dialog.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	/** Used internally. */
	final CustomerServiceItemClickListener listener;

	/**
	 * Constructor of DismissDialogListener.
	 * 
	 * @param l
	 *            CustomerServiceItemClickListener
	 */
	DismissDialogListener(CustomerServiceItemClickListener l) {
		listener = l;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
