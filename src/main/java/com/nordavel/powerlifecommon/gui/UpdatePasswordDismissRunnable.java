/*
 * Main-thread step for UpdatePasswordRunnable that only removes managed dialog 7 from
 * MainTainMessage; it is posted when the server returns a nonzero errorcode.
 */
package com.nordavel.powerlifecommon.gui;

final class UpdatePasswordDismissRunnable implements Runnable {

	/** Used internally. */
	final UpdatePasswordRunnable task;

	/**
	 * Constructor of UpdatePasswordDismissRunnable.
	 * 
	 * @param t
	 *            UpdatePasswordRunnable
	 */
	UpdatePasswordDismissRunnable(UpdatePasswordRunnable t) {
		task = t;
	}

	@Override
	public final void run() {
		task.message.removeDialog(7);
	}

}
