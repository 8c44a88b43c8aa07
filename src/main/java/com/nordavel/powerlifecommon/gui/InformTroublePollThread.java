/*
 * Background loop for InformTroubleActivity. It returns at once if running is already false.
 * Otherwise it waits 30 seconds, calls checkServiceAndNotify and adds one to retryCount for each
 * false result, repeating while running stays true.
 */
package com.nordavel.powerlifecommon.gui;

/**
 * A Thread that polls the trouble status every 30 seconds.
 */
public final class InformTroublePollThread extends Thread {

	/** Used internally. */
	final InformTroubleActivity activity;

	/**
	 * Constructor of InformTroublePollThread.
	 * 
	 * @param a
	 *            InformTroubleActivity
	 */
	public InformTroublePollThread(InformTroubleActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		if (!activity.running) {
			return;
		}
		// This limit is tested once on entry: a count above 3 calls stopRunning before the first
		// wait.
		if (activity.retryCount > 3) {
			InformTroubleActivity.stopRunning(activity);
		}
		do{
			try {
				sleep(30000);
			} catch (InterruptedException e) {
				// An interrupt only cuts the current wait short; the check still runs, and the
				// loop goes on while running is true.
				e.printStackTrace();
			}
			if(!InformTroubleActivity.checkServiceAndNotify(activity)) {
				activity.retryCount++;
			}
		}while(activity.running);
		
	}

}
