/*
 * OK-button handler for the recovered password alert. Its onClick is empty, so pressing the button
 * only lets the alert close through the default button behaviour.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class PasswordNoticeOkListener implements
		android.content.DialogInterface.OnClickListener {

	/** Used internally. */
	final FindPasswordSuccessRunnable runnable;

	/**
	 * Constructor of PasswordNoticeOkListener.
	 * 
	 * @param r
	 *            FindPasswordSuccessRunnable
	 */
	PasswordNoticeOkListener(FindPasswordSuccessRunnable r) {
		runnable = r;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
