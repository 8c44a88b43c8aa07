/*
 * Removes dialog 7 from the activity when ReportSubmitTask receives a nonzero errorcode.
 */
package com.nordavel.powerlifecommon.gui;

final class ReportDismissDialog implements Runnable {
	ReportDismissDialog(ReportSubmitTask task) {
		this.task = task;
	}

	final ReportSubmitTask task;

	public final void run() {
		this.task.activity.removeDialog(7);
	}
}
