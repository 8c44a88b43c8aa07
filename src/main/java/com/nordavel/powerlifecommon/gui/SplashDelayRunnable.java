/*
 * Waits half a second on whatever thread runs it, then sends empty message 0 to activity.handler;
 * an interrupt during the wait means no message is sent.
 */
package com.nordavel.powerlifecommon.gui;

final class SplashDelayRunnable implements Runnable {

	/** Used internally. */
	final MainActivity activity;

	/**
	 * Constructor of SplashDelayRunnable.
	 * 
	 * @param a
	 *            MainActivity
	 */
	SplashDelayRunnable(MainActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendEmptyMessage(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
