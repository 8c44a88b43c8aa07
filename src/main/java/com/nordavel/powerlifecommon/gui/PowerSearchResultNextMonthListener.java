/*
 * Moves the result screen forward one month and requests that month's data. It shows dialog 3,
 * advances the shared calendar, rebuilds yearMonth and the request body from the stored password
 * and account id, then calls checkService.
 */
package com.nordavel.powerlifecommon.gui;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

final class PowerSearchResultNextMonthListener implements View.OnClickListener {
	final PowerSearchResultActivity activity;

	PowerSearchResultNextMonthListener(final PowerSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(3);
		// Calendar.add rolls the year over, so stepping forward from the last month lands in the
		// first month of the next year.
		activity.calendar.add(Calendar.MONTH, 1);
		activity.yearMonth = Integer.toString(activity.calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, hence the +1. A one-digit month gets a leading zero, so a
		// month index of 8 appends 09 after the year and index 10 appends 11.
		if ((String.valueOf(activity.calendar.get(Calendar.MONTH) + 1)).length() == 1) {
			activity.yearMonth += "0" + (activity.calendar.get(Calendar.MONTH) + 1);
		}
		else if ((String.valueOf(activity.calendar.get(Calendar.MONTH) + 1)).length() == 2) {
			activity.yearMonth += activity.calendar.get(Calendar.MONTH) + 1;
		}
		activity.requestJson = "{'pwd':'" + activity.password + "','userName':'" + activity.accountId + "','date':'" + activity.yearMonth + "'}";
		PowerSearchResultActivity.checkService(activity);
		Log.v("PowerSearchResultActivity", "parems:===============" + activity.yearMonth);
	}
}
