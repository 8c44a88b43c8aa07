/*
 * Formats the date picked in the end-date dialog as year-MM-dd. It stores the result in endDate on
 * the EndDateClickListener's parent and shows it in endDateInput.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
	EndDateSetListener(EndDateClickListener parent) {
		this.parent = parent;
	}

	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.parent.parent.endDate = String.valueOf(year);
		// The picker's month is zero-based, so one is added. Month and day are zero-padded to two
		// digits, so month 0 and day 7 give "-01-07".
		monthOfYear++;
		if (String.valueOf(monthOfYear).length() == 1)
			this.parent.parent.endDate = this.parent.parent.endDate + "-0" + monthOfYear;
		else
			this.parent.parent.endDate = this.parent.parent.endDate + "-" + monthOfYear;
		if (String.valueOf(dayOfMonth).length() != 1)
			this.parent.parent.endDate = this.parent.parent.endDate + "-" + dayOfMonth;
		else
			this.parent.parent.endDate = this.parent.parent.endDate + "-0" + dayOfMonth;
		this.parent.parent.endDateInput
				.setText(this.parent.parent.endDate);
	}

	final EndDateClickListener parent;

}
