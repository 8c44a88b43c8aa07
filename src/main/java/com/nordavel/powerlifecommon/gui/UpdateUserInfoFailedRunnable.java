/*
 * Main-thread failure step for UpdateUserInfoRunnable: it removes managed dialog 7 from
 * MainTainMessage and shows a short failure toast when the reply is empty or unparsable.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class UpdateUserInfoFailedRunnable implements Runnable {
	/** Used internally. */
	final UpdateUserInfoRunnable task;

	/**
	 * Constructor of UpdateUserInfoFailedRunnable.
	 * 
	 * @param t
	 *            UpdateUserInfoRunnable
	 */
	UpdateUserInfoFailedRunnable(UpdateUserInfoRunnable t) {
		task = t;
	}

	@Override
	public final void run() {
		task.message.removeDialog(7);
		Toast.makeText(task.message, "修改失败", Toast.LENGTH_SHORT).show();
	}
}
