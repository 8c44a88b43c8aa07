/*
 * Logs out by committing IS_LOGIN as false to setInfoPrefs before finishing LoginSuccess, so the
 * flag is written synchronously before the screen closes.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

/**
 * Logout
 */
final class LogoutClickListener implements View.OnClickListener {

	/** Used internally. */
	final LoginSuccess activity;

	/**
	 * Constructor of LogoutClickListener.
	 * 
	 * @param a
	 *            LoginSuccess
	 */
	LogoutClickListener(LoginSuccess a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.setInfoPrefs.edit().putBoolean("IS_LOGIN", false).commit();
		activity.finish();
	}

}
