/*
 * Reacts on the handler's thread to messages sent for the result screen. Code 100 calls
 * loadPowerCost. Code 101 clears loading, removes dialog 3 and reports the problem.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PowerSearchResultHandler extends Handler {
	final PowerSearchResultActivity activity;

	PowerSearchResultHandler(final PowerSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 100:
			PowerSearchResultActivity.loadPowerCost(activity);
			break;
		case 101:
			activity.loading = false;
			activity.removeDialog(3);
			// Without a connection the activity's network dialog is shown; otherwise only a short
			// network-error toast appears.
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
