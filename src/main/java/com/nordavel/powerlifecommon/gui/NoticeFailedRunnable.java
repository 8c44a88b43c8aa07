/*
 * Main-thread failure step posted by NoticeContentRunnable: it removes managed dialog 7 from the
 * NoticeActivity and shows a short fetch failure toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class NoticeFailedRunnable implements Runnable {

	/** Used internally. */
	final NoticeContentRunnable task;

	/**
	 * Constructor of NoticeFailedRunnable.
	 * 
	 * @param t
	 *            NoticeContentRunnable
	 */
	NoticeFailedRunnable(NoticeContentRunnable t) {
		task = t;
	}

	@Override
	public final void run() {
		task.activity.removeDialog(7);
		Toast.makeText(task.activity, "获取失败", Toast.LENGTH_SHORT).show();
	}
}
