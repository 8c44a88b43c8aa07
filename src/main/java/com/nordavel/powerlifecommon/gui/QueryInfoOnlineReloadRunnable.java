/*
 * Reloads the bill into the activity's billJson, then sends an empty message so messageHandler
 * redraws the bill area.
 */
package com.nordavel.powerlifecommon.gui;

final class QueryInfoOnlineReloadRunnable implements Runnable {
	final QueryInfoOnlineActivity activity;
	QueryInfoOnlineReloadRunnable(final QueryInfoOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.billJson = activity.fetchBillJson();
		activity.messageHandler.sendEmptyMessage(0);
	}
}
