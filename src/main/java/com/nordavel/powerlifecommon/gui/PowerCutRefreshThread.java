/*
 * Runs once. If noData is set, it waits 30 seconds, calls checkService, and counts a failure in
 * retryCount. noData is cleared before the wait once retryCount exceeds 1.
 */
package com.nordavel.powerlifecommon.gui;

public final class PowerCutRefreshThread extends Thread {
	public PowerCutRefreshThread(PowerCutPostList parent) {
		this.parent = parent;
	}

	public final void run() {
		if (parent.noData) {
			if (parent.retryCount > 1)
				parent.noData = false;
			try {
				sleep(30000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!PowerCutPostList.checkService(parent))
				parent.retryCount++;
		}
	}

	final PowerCutPostList parent;

}
