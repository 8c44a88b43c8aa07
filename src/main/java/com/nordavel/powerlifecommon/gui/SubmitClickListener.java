/*
 * Submits the PowerCutPost search. It saves userIdInput's text to the SET_INFO preferences under
 * POWERCUTPOST_CITY_ID, checks both dates, and opens PowerCutPostList with the parent's args
 * bundle. If either date is empty, or the start date is after the end date, it shows a short toast
 * instead.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class SubmitClickListener implements View.OnClickListener {
	SubmitClickListener(PowerCutPost parent) {
		this.parent = parent;
	}

	public final void onClick(View v) {
		parent.setInfoPrefs = parent.getSharedPreferences("SET_INFO", Context.MODE_PRIVATE);
		// The id is saved even when the date checks below stop the submit.
		parent.setInfoPrefs.edit().putString("POWERCUTPOST_CITY_ID",
				parent.userIdInput.getText().toString()).commit();
		// Each date must contain at least two hyphens, as the pickers produce. The zero-padding
		// keeps the joined digits comparable, so month 1 with day 5 joins as "0105", which is
		// below "0110" for day 10.
		if (parent.beginDateInput.getText().toString().length() > 0 && parent.endDateInput.getText().toString().length() > 0)
			// dates are compared as yyyyMMdd numbers
			if (Double.parseDouble(parent.beginDateInput.getText().toString().split("-")[0]
					+ parent.beginDateInput.getText().toString().split("-")[1]
					+ parent.beginDateInput.getText().toString().split("-")[2]) > Double
					.parseDouble(parent.endDateInput.getText().toString().split("-")[0]
							+ parent.endDateInput.getText().toString().split("-")[1]
							+ parent.endDateInput.getText().toString().split("-")[2]))
				Toast.makeText(parent, "\u7ED3\u675F\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u5F00\u59CB\u65E5\u671F", Toast.LENGTH_SHORT)
						.show();
			else {
				Intent intent = new Intent(parent, PowerCutPostList.class);
				// powercutStart and powercutEnd keep the hyphenated form.
				parent.args.putString("powercutStart", parent.beginDateInput.getText().toString());
				parent.args.putString("powercutEnd", parent.endDateInput.getText().toString());
				Log.v("PowerCutPost", "=========isChecked:============="
						+ parent.cloudyCheck.isChecked());
				// powercutRegionId takes regionInput's text only when cloudyCheck is ticked.
				// Otherwise an empty string is sent.
				if (parent.cloudyCheck.isChecked())
					parent.args.putString("powercutRegionId", parent.regionInput.getText().toString());
				else
					parent.args.putString("powercutRegionId", "");
				// args also carries the cityId and areaId that the spinner listeners set.
				intent.putExtras(parent.args);
				parent.startActivity(intent);
			}
		else
			Toast.makeText(parent, "\u65E5\u671F\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
	}

	final PowerCutPost parent;

}
