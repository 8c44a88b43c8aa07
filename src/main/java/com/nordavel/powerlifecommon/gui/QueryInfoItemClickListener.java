/*
 * Routes a tap in the query list by row position. Row 0 opens PayMoneyRecordActivity and row 1
 * opens ChargeRecordActivity.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class QueryInfoItemClickListener implements AdapterView.OnItemClickListener {
	final QueryInfoActivity activity;

	QueryInfoItemClickListener(final QueryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Any other position matches no case and does nothing, so adding a row to the list also
		// needs a new case here.
		switch (position) {
		case 0: {
			// 缴费记录
			final Intent intent = new Intent(activity, PayMoneyRecordActivity.class);
			activity.startActivity(intent);
			break;
		}
		case 1: {
			// 充值记录
			final Intent intent = new Intent(activity, ChargeRecordActivity.class);
			activity.startActivity(intent);
			break;
		}
		}
	}
}
