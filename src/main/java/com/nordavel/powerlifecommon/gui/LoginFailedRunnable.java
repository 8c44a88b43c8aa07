/*
 * Main-thread failure step for AdministerAccountLoginTask: it removes managed dialog 5 from the
 * task's activity and shows a short login failure toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class LoginFailedRunnable implements Runnable {

	/** Used internally. */
	final AdministerAccountLoginTask task;

	/**
	 * Constructor of LoginFailedRunnable.
	 * 
	 * @param t
	 *            AdministerAccountLoginTask
	 */
	LoginFailedRunnable(AdministerAccountLoginTask t) {
		task = t;
	}

	@Override
	public final void run() {
		task.activity.removeDialog(5);
		Toast.makeText(task.activity, "登录失败", Toast.LENGTH_SHORT).show();
	}
}
