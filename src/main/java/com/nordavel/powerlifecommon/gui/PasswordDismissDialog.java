/*
 * Removes dialog 7 from the activity when PasswordChangeTask receives a nonzero errorcode.
 */
package com.nordavel.powerlifecommon.gui;

final class PasswordDismissDialog implements Runnable {
	PasswordDismissDialog(PasswordChangeTask task){
		this.task = task;
	}
	final PasswordChangeTask task;

	public final void run() {
		this.task.activity.removeDialog(7);
	}
}
