/*
 * Formats the picked start date as year-MM-dd. It stores the result in beginDate on the listener's
 * post and shows it in beginDateInput.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	StartDateSetListener(PowerCutPostDateClickListener parent) {
		this.parent = parent;
	}

	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.parent.post.beginDate = String.valueOf(year);
		// monthOfYear is zero-based, so one is added, and single digits get a leading zero; month
		// 10 and day 3 give "-11-03".
		monthOfYear++;
		if (String.valueOf(monthOfYear).length() == 1)
			this.parent.post.beginDate = this.parent.post.beginDate + "-0" + monthOfYear;
		else
			this.parent.post.beginDate = this.parent.post.beginDate + "-" + monthOfYear;
		if (String.valueOf(dayOfMonth).length() != 1)
			this.parent.post.beginDate = this.parent.post.beginDate + "-" + dayOfMonth;
		else
			this.parent.post.beginDate = this.parent.post.beginDate + "-0" + dayOfMonth;
		this.parent.post.beginDateInput.setText(this.parent.post.beginDate);
	}

	final PowerCutPostDateClickListener parent;

}
