/*
 * Main-thread success step posted by FindPasswordTask: it shows an alert containing the password
 * that the task stored in the activity's draftText, and its OK button is handled by
 * PasswordNoticeOkListener.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.AlertDialog;

final class FindPasswordSuccessRunnable implements Runnable {

	/** Used internally. */
	final FindPasswordTask task;

	/**
	 * Constructor of FindPasswordSuccessRunnable.
	 * 
	 * @param t
	 *            FindPasswordTask
	 */
	FindPasswordSuccessRunnable(FindPasswordTask t) {
		task = t;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(task.activity)
				.setTitle("提示")
				.setMessage(
						"您好！您的注册密码为：" + task.activity.draftText
								+ ",请妥善保管好您的密码。")
				.setPositiveButton("确定", new PasswordNoticeOkListener(this))
				.show();
	}

}
