/*
 * PasswordChangeTask posts this when errorcode is "0"; it removes dialog 7, shows a short success
 * toast and then finishes the activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class PasswordChangeSuccess implements Runnable {
	PasswordChangeSuccess(PasswordChangeTask task){
		this.task = task;
	}
	final PasswordChangeTask task;

	public final void run() {
			this.task.activity.removeDialog(7);
			Toast.makeText(this.task.activity, "修改成功", Toast.LENGTH_SHORT).show();
			this.task.activity.finish();
		}
}
