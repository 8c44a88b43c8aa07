package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class LoginFailedRunnable2 implements Runnable {
	LoginFailedRunnable2(LoginRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		this.parent.activity.removeDialog(5);
		Toast.makeText(this.parent.activity, "\u8D26\u53F7\u6216\u5BC6\u7801\u9519\u8BEF", 0)
				.show();
		this.parent.activity.busy = false;
	}

	final LoginRunnable parent;

}
