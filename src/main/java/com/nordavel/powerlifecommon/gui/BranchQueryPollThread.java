/*
 * Runs one check cycle while the activity's firstLoad is set: it sleeps 30 seconds, calls
 * checkService and adds one to retryCount on failure. Once retryCount exceeds 1, firstLoad is
 * cleared before that last check.
 */
package com.nordavel.powerlifecommon.gui;

public final class BranchQueryPollThread extends Thread {
	public BranchQueryPollThread(BranchQueryActivity activity) {
		this.activity = activity;
	}

	final BranchQueryActivity activity;

	public final void run() {
		if (this.activity.firstLoad) {
			if (this.activity.retryCount > 1) {
				this.activity.firstLoad = false;
			}
			try {
				sleep(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!BranchQueryActivity.checkService(this.activity))
				this.activity.retryCount += 1;
		}
	}
}
