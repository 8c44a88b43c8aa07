/*
 * Handles messages for ChargeRecordActivity. Code 100 starts fetchChargeRecords. Code 101 clears
 * active and removes dialog 3, then shows the network dialog if checkNetwork fails, or a short
 * network-error toast otherwise. Other codes are ignored.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ChargeRecordHandler extends Handler {
	ChargeRecordHandler(ChargeRecordActivity activity) {
		this.activity = activity;
	}

	final ChargeRecordActivity activity;

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			ChargeRecordActivity.fetchChargeRecords(this.activity);
			break;
		case 101:
			this.activity.active = false;
			this.activity.removeDialog(3);
			if (!this.activity.checkNetwork())
				this.activity.buildNetworkDialog().show();
			else
				Toast.makeText(this.activity, "网络异常......", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
