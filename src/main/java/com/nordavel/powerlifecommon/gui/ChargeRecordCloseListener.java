/*
 * Closes ChargeRecordActivity by calling finish, whatever view was clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class ChargeRecordCloseListener implements View.OnClickListener {
	ChargeRecordCloseListener(ChargeRecordActivity activity) {
		this.activity = activity;
	}

	final ChargeRecordActivity activity;

	public final void onClick(View view) {
		this.activity.finish();
	}
}
