/*
 * ReportSubmitTask posts this on an empty reply or a parse error; it removes dialog 7 and shows a
 * short failure toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class ReportSubmitFailure implements Runnable {
	ReportSubmitFailure(ReportSubmitTask task) {
		this.task = task;
	}

	final ReportSubmitTask task;

	public final void run() {
		this.task.activity.removeDialog(7);
		Toast.makeText(this.task.activity, "提交失败", Toast.LENGTH_SHORT).show();
	}
}
