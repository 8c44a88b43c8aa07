/*
 * Removes dialog 7 from the activity when AdviceSubmitTask receives a nonzero errorcode.
 */
package com.nordavel.powerlifecommon.gui;

final class AdviceDismissDialog implements Runnable {
	AdviceDismissDialog(AdviceSubmitTask task) {
		this.task = task;
	}
	final AdviceSubmitTask task;

	public final void run() {
		this.task.activity.removeDialog(7);
	}
}
