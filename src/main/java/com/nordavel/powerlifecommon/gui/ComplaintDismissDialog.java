/*
 * Removes dialog 7 from the activity when ComplaintSubmitTask receives a nonzero errorcode.
 */
package com.nordavel.powerlifecommon.gui;

final class ComplaintDismissDialog implements Runnable {
	ComplaintDismissDialog(ComplaintSubmitTask task) {
		this.task = task;
	}

	final ComplaintSubmitTask task;

	public final void run() {
		this.task.activity.removeDialog(7);
	}
}
