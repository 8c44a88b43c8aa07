package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
	EndDateSetListener(StartDateClickListener parent) {
		this.parent = parent;
	}

	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.parent.parent.lastResponse = String.valueOf(year);
		monthOfYear++;
		if (String.valueOf(monthOfYear).length() == 1)
			this.parent.parent.lastResponse = (new StringBuilder(String.valueOf(this.parent.parent.lastResponse))).append("-0").append(monthOfYear).toString();
		else
			this.parent.parent.lastResponse = (new StringBuilder(String.valueOf(this.parent.parent.lastResponse))).append("-").append(monthOfYear).toString();
		if (String.valueOf(dayOfMonth).length() != 1)
			this.parent.parent.lastResponse = (new StringBuilder(String
					.valueOf(this.parent.parent.lastResponse))).append("-")
					.append(dayOfMonth).toString();
		else
			this.parent.parent.lastResponse = (new StringBuilder(String.valueOf(this.parent.parent.lastResponse))).append("-0").append(
					dayOfMonth).toString();
		this.parent.parent.endDateInput
				.setText(this.parent.parent.lastResponse);
	}

	final StartDateClickListener parent;

}
