/*
 * Main-thread handler for InformTroubleActivity that acts only on message 101. It calls
 * stopRunning and removes dialog 3. Then it shows the network dialog if checkNetwork fails, or
 * otherwise a short network error toast. All other messages are ignored.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class InformTroubleHandler extends Handler {

	/** Used internally. */
	final InformTroubleActivity activity;

	/**
	 * Constructor of InformTroubleHandler
	 * 
	 * @param a
	 *            InformTroubleActivity
	 */
	InformTroubleHandler(InformTroubleActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			InformTroubleActivity.stopRunning(activity);
			activity.removeDialog(3);
			if (!activity.checkNetwork()) {
				activity.buildNetworkDialog().show();
			} else
				Toast.makeText(activity, "网络异常......", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
