/*
 * Failure path of a login: removes dialog 5 from the parent's activity, shows a short toast with a
 * fixed message and clears the activity's busy flag.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class InquiryLoginFailedRunnable implements Runnable {
	InquiryLoginFailedRunnable(LoginRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		this.parent.activity.removeDialog(5);
		Toast.makeText(this.parent.activity, "\u8D26\u53F7\u6216\u5BC6\u7801\u9519\u8BEF", Toast.LENGTH_SHORT)
				.show();
		this.parent.activity.busy = false;
	}

	final LoginRunnable parent;

}
