/*
 * Removes dialog 7 from the submit listener's activity. It is posted to the main looper after a
 * successful account unsubscribe.
 */
package com.nordavel.powerlifecommon.gui;

final class QuitBookAccountDismissRunnable implements Runnable {
	final QuitBookAccountSubmitListener submitListener;
	QuitBookAccountDismissRunnable(QuitBookAccountSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public final void run() {
		submitListener.activity.removeDialog(7);
	}
}
