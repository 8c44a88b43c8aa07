/*
 * Confirm handler that first finishes MainActivity and then kills the app's own process, so every
 * activity and thread in it stops at once.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;
import android.os.Process;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	/** Used internally. */
	final MainActivity activity;

	/**
	 * Constructor of ExitConfirmListener.
	 * 
	 * @param a
	 *            MainActivity
	 */
	ExitConfirmListener(MainActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
		Process.killProcess(Process.myPid());
	}

}
