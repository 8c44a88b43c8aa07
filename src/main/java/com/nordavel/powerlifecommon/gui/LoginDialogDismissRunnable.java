/*
 * When run, removes dialog 5 from the PowerInquiryActivity reached through the
 * LoginResponseRunnable's LoginRunnable.
 */
package com.nordavel.powerlifecommon.gui;

final class LoginDialogDismissRunnable implements Runnable {
	LoginDialogDismissRunnable(LoginResponseRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		this.parent.parent.activity.removeDialog(5);
	}

	final LoginResponseRunnable parent;

}
