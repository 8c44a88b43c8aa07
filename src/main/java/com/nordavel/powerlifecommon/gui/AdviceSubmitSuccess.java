/*
 * AdviceSubmitTask posts this when errorcode is "0"; it removes dialog 7 and shows a short success
 * toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class AdviceSubmitSuccess implements Runnable {
	AdviceSubmitSuccess(AdviceSubmitTask task) {
		this.task = task;
	}
	final AdviceSubmitTask task;

	public final void run() {
			this.task.activity.removeDialog(7);
			Toast.makeText(this.task.activity, "提交成功", Toast.LENGTH_SHORT).show();
		}
}
