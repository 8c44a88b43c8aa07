/*
 * Main-thread step for UpdateUserInfoRunnable that only removes managed dialog 7 from
 * MainTainMessage; it is posted when the server reports a nonzero errorcode.
 */
package com.nordavel.powerlifecommon.gui;

final class UpdateUserInfoDismissRunnable implements Runnable {

	/** Used internally. */
	final UpdateUserInfoRunnable task;

	/**
	 * Constructor of UpdateUserInfoDismissRunnable.
	 * 
	 * @param t
	 *            UpdateUserInfoRunnable
	 */
	UpdateUserInfoDismissRunnable(UpdateUserInfoRunnable t) {
		task = t;
	}

	@Override
	public final void run() {
		task.message.removeDialog(7);
	}

}
