/*
 * Main-thread success step for UpdateUserInfoRunnable: it removes managed dialog 7 from
 * MainTainMessage and shows a short success toast after the server returns errorcode 0.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class UpdateUserInfoSuccessRunnable implements Runnable {

	/** Used internally. */
	final UpdateUserInfoRunnable task;

	/**
	 * Constructor of UpdateUserInfoSuccessRunnable.
	 * 
	 * @param t
	 *            UpdateUserInfoRunnable
	 */
	UpdateUserInfoSuccessRunnable(UpdateUserInfoRunnable t) {
		task = t;
	}

	@Override
	public final void run() {
		task.message.removeDialog(7);
		Toast.makeText(task.message, "修改成功", Toast.LENGTH_SHORT).show();
	}

}
