/*
 * Removes dialog 7 from the submit listener's activity. It is posted to the main looper after a
 * successful power-cut unsubscribe.
 */
package com.nordavel.powerlifecommon.gui;

final class QuitBookPowerCutDismissRunnable implements Runnable {
	final QuitBookPowerCutSubmitListener submitListener;
	QuitBookPowerCutDismissRunnable(QuitBookPowerCutSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public final void run() {
		submitListener.activity.removeDialog(7);
	}
}
