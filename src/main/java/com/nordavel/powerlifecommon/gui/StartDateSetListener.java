package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	StartDateSetListener(PowerCutPostDateClickListener parent) {
		this.parent = parent;
	}

	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.parent.post.lastRequest = String.valueOf(year);
		monthOfYear++;
		if (String.valueOf(monthOfYear).length() == 1)
			this.parent.post.lastRequest = (new StringBuilder(String.valueOf(this.parent.post.lastRequest))).append("-0").append(monthOfYear).toString();
		else
			this.parent.post.lastRequest = (new StringBuilder(String.valueOf(this.parent.post.lastRequest))).append("-").append(monthOfYear).toString();
		if (String.valueOf(dayOfMonth).length() != 1)
			this.parent.post.lastRequest = (new StringBuilder(String
					.valueOf(this.parent.post.lastRequest))).append("-").append(
					dayOfMonth).toString();
		else
			this.parent.post.lastRequest = (new StringBuilder(String.valueOf(this.parent.post.lastRequest))).append("-0").append(
					dayOfMonth).toString();
		this.parent.post.beginDateInput.setText(this.parent.post.lastRequest);
	}

	final PowerCutPostDateClickListener parent;

}
