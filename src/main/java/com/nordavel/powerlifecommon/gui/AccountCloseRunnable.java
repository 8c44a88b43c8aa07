/*
 * When run, removes dialog 5 from the given AdministerAccountActivity, which also drops the
 * dialog's saved state.
 */
package com.nordavel.powerlifecommon.gui;

final class AccountCloseRunnable implements Runnable {
	AccountCloseRunnable(AdministerAccountActivity parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.removeDialog(5);
	}

	final AdministerAccountActivity parent;

}
