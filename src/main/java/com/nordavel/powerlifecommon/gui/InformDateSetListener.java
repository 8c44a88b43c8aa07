/*
 * Checks a date picked for a trouble report against the activity's calendar. A date that is not
 * later than that calendar is accepted: it is written to pickedDate and shown in dateInput. A
 * later date leaves both fields unchanged and shows a short warning toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Handles the date picked for a trouble report.
 */
final class InformDateSetListener implements DatePickerDialog.OnDateSetListener {

	/** Used internally. */
	final InformTroubleActivity activity;

	/**
	 * Constructor of InformDateSetListener.
	 * 
	 * @param a
	 *            InformTroubleActivity
	 */
	InformDateSetListener(InformTroubleActivity a) {
		activity = a;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Working on a clone keeps activity.calendar untouched and carries its time of day over,
		// so the comparison below depends only on the picked day.
		Calendar c = (Calendar) activity.calendar.clone();
		c.set(year, monthOfYear, dayOfMonth);
		if (!c.after(activity.calendar)) {
			// monthOfYear is 0-based and nothing is zero-padded, so a pick with month 0 and day 7
			// is stored as year-1-7.
			activity.pickedDate = "" + year + "-" + (monthOfYear + 1) + "-"
					+ dayOfMonth;
			activity.dateInput.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
					+ "-" + c.get(Calendar.DAY_OF_MONTH));
		} else if(!c.equals(activity.calendar)) {
			if(c.equals(activity.calendar)) {
				InformTroubleActivity.checkServiceAndNotify(activity);
			} else {
				Toast.makeText(activity, "日期不能超过当天", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
