package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class StartDateClickListener implements View.OnClickListener {
	StartDateClickListener(PowerCutPost parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		parent.calendar = Calendar.getInstance();
		parent.calendar.add(5, 1);
		(new DatePickerDialog(parent, new EndDateSetListener(this), parent.calendar.get(1), parent.calendar.get(2), parent.calendar.get(5))).show();
	}

	final PowerCutPost parent;

}
