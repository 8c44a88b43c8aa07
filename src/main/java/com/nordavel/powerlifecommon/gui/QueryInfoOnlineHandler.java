/*
 * Shows the fetched bill once a runnable has filled billJson. A null or empty result shows a
 * no-bill notice naming activity.year and activity.month; anything else goes to showBill. Dialog 3
 * is removed on both paths.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;

import com.peltarex.android.region.DebugLog;

final class QueryInfoOnlineHandler extends Handler {
	final QueryInfoOnlineActivity activity;

	QueryInfoOnlineHandler(final QueryInfoOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// sendEmptyMessage leaves arg1 at 0, so messages from the fetch, refresh and reload
		// runnables pass this check.
		if (msg.arg1 == 0) {
			DebugLog.logDebug("nordavel", "amAnonymousMessage.arg1 >>>" + msg.arg1);
			if (activity.billJson == null || activity.billJson.equals("")) {
				activity.powerCost.setText("电费账单分单双月，每月10日之后出账单，您" + activity.year + "年"
						+ activity.month + "月无电费账单");
			}
			else {
				QueryInfoOnlineActivity.showBill(activity, activity.billJson);
			}
			activity.removeDialog(3);
		}
	}
}
