/*
 * Opens a date picker for an end date: each click resets the parent's shared calendar to now plus
 * one day and shows a DatePickerDialog starting there, whose result goes to EndDateSetListener.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class EndDateClickListener implements View.OnClickListener {
	EndDateClickListener(PowerCutPost parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		parent.calendar = Calendar.getInstance();
		// Adding a day rolls month and year over, so on the last day of a month the picker starts
		// on the first of the next; Calendar.MONTH is zero-based, as DatePickerDialog expects.
		parent.calendar.add(Calendar.DAY_OF_MONTH, 1);
		(new DatePickerDialog(parent, new EndDateSetListener(this), parent.calendar.get(Calendar.YEAR), parent.calendar.get(Calendar.MONTH), parent.calendar.get(Calendar.DAY_OF_MONTH))).show();
	}

	final PowerCutPost parent;

}
