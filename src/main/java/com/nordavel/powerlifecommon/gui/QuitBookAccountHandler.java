/*
 * Handles only message code 101 for the account unsubscribe screen; other codes are ignored.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class QuitBookAccountHandler extends Handler {
	final QuitBookAccoutActivity activity;

	QuitBookAccountHandler(final QuitBookAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 101:
			// checkingService is cleared first, so a pending QuitBookAccountRetryThread finds it
			// false if it starts after this.
			activity.checkingService = false;
			activity.removeDialog(3);
			// Shows the activity's network dialog when checkNetwork fails, and a network-error
			// toast otherwise.
			if (!activity.checkNetwork()) {
				activity.buildNetworkDialog().show();
			}
			else {
				Toast.makeText(activity, "网络异常......", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
