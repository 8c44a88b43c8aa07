/*
 * Main-thread failure step for UpdatePasswordRunnable: it removes managed dialog 7 from
 * MainTainMessage and shows a short failure toast when the reply is empty or unparsable.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class UpdatePasswordFailedRunnable implements Runnable {

	/** Used internally. */
	final UpdatePasswordRunnable task;

	/**
	 * Constructor of UpdatePasswordFailedRunnable.
	 * 
	 * @param t
	 *            UpdatePasswordRunnable
	 */
	UpdatePasswordFailedRunnable(UpdatePasswordRunnable t) {
		task = t;
	}

	@Override
	public final void run() {
		task.message.removeDialog(7);
		Toast.makeText(task.message, "修改失败", Toast.LENGTH_SHORT).show();
	}
}
