/*
 * Handler bound to MainActivity whose handleMessage only passes each message to the base Handler,
 * which does nothing with it.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

	/** Used internally. */
	final MainActivity activity;

	/**
	 * Constructor of MainHandler.
	 * 
	 * @param a
	 *            MainActivity
	 */
	MainHandler(MainActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
