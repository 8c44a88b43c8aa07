/*
 * Main-thread failure step posted by FindPasswordTask: it removes managed dialog 7 from the
 * ForgetPassword activity and then shows a short failure toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class FindPasswordFailedRunnable implements Runnable {

	/** Used internally. */
	final FindPasswordTask task;

	/**
	 * Constructor of FindPasswordFailedRunnable.
	 * 
	 * @param t
	 *            FindPasswordTask
	 */
	FindPasswordFailedRunnable(FindPasswordTask t) {
		task = t;
	}

	@Override
	public final void run() {
		task.activity.removeDialog(7);
		Toast.makeText(task.activity, "修改失败", Toast.LENGTH_SHORT).show();
	}

}
