/*
 * Dialog button handler with an empty onClick, so pressing the button has no effect beyond the
 * dialog's default dismissal.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

	/** Used internally. */
	final MainActivity activity;

	/**
	 * Constructor of ExitCancelListener.
	 * 
	 * @param a
	 *            MainActivity
	 */
	ExitCancelListener(MainActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
