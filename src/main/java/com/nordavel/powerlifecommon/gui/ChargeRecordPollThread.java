/*
 * Runs one check cycle while the activity's active flag is set: it sleeps 30 seconds, calls
 * checkService and adds one to retryCount on failure. Once retryCount exceeds 1, active is cleared
 * before that final check.
 */
package com.nordavel.powerlifecommon.gui;

public final class ChargeRecordPollThread extends Thread {
	public ChargeRecordPollThread(ChargeRecordActivity activity) {
		this.activity = activity;
	}

	final ChargeRecordActivity activity;

	public final void run() {
		if (this.activity.active) {
			if (this.activity.retryCount > 1) {
				this.activity.active = false;
			}
			try {
				sleep(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!ChargeRecordActivity.checkService(this.activity))
				this.activity.retryCount += 1;
		}
	}
}
