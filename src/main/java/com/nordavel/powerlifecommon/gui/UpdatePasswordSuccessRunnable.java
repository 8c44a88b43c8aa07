/*
 * Main-thread success step for UpdatePasswordRunnable: it removes managed dialog 7 from
 * MainTainMessage and shows a short success toast after errorcode 0 comes back.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class UpdatePasswordSuccessRunnable implements Runnable {

	/** Used internally. */
	final UpdatePasswordRunnable task;

	/**
	 * Constructor of UpdatePasswordSuccessRunnable.
	 * @param t UpdatePasswordRunnable
	 */
	UpdatePasswordSuccessRunnable(UpdatePasswordRunnable t) {
		task = t;
	}

	@Override
	public final void run() {
		task.message.removeDialog(7);
		Toast.makeText(task.message, "修改成功", Toast.LENGTH_SHORT).show();
	}

}
