/*
 * Dialog button handler with an empty onClick; choosing that button leaves MainActivity untouched
 * apart from the dialog's default dismissal.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class MainNoOpListener implements DialogInterface.OnClickListener {

	/** Used internally. */
	final MainActivity activity;

	/**
	 * Constructor of MainNoOpListener
	 * 
	 * @param a
	 *            MainActivity
	 */
	MainNoOpListener(MainActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
