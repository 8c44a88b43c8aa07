/*
 * Removes dialog 7 from the activity when ConsultationSubmitTask receives a nonzero errorcode.
 */
package com.nordavel.powerlifecommon.gui;

final class ConsultationDismissDialog implements Runnable {
	ConsultationDismissDialog(ConsultationSubmitTask task) {
		this.task = task;
	}

	final ConsultationSubmitTask task;

	public final void run() {
		this.task.activity.removeDialog(7);
	}
}
