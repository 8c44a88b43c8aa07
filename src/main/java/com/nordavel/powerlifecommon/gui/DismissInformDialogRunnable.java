/*
 * Runnable that removes managed dialog 6 from the given InformTroubleActivity, so the next
 * showDialog for that id builds the dialog again.
 */
package com.nordavel.powerlifecommon.gui;

final class DismissInformDialogRunnable implements Runnable {

	/** Used internally. */
	final InformTroubleActivity activity;

	/**
	 * Constructor of DismissInformDialogRunnable.
	 * 
	 * @param a
	 *            InformTroubleActivity
	 */
	DismissInformDialogRunnable(InformTroubleActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.removeDialog(6);
	}

}
