/*
 * Handles taps on the logged-in menu according to the ACCOUNT_TYPE preference, which reads as "0"
 * when unset. Type "0" opens CorrectPassword whichever row was tapped. Type "1" opens
 * MainTainMessage for row 0 and CorrectPassword for row 1. Any other type or row does nothing.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LoginSuccessItemClickListener implements AdapterView.OnItemClickListener {

	/** Used internally. */
	final LoginSuccess activity;

	/**
	 * Constructor of LoginSuccessItemClickListener.
	 * 
	 * @param a
	 *            LoginSuccess.
	 */
	LoginSuccessItemClickListener(LoginSuccess a) {
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if ("0".equals(activity.setInfoPrefs.getString("ACCOUNT_TYPE", "0"))) {
			Intent intent = new Intent(activity, CorrectPassword.class);
			activity.startActivity(intent);
		} else if ("1".equals(activity.setInfoPrefs.getString("ACCOUNT_TYPE",
				"0"))) {
			switch (position) {
			case 0:
				Intent intent = new Intent(activity, MainTainMessage.class);
				activity.startActivity(intent);
				break;
			case 1:
				intent = new Intent(activity, CorrectPassword.class);
				activity.startActivity(intent);
				break;
			}
		}
	}

}
