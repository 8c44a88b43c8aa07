/*
 * Stores the result of fetchBillJson in the activity's billJson. It then sends an empty message so
 * messageHandler can show the bill or a no-bill notice.
 */
package com.nordavel.powerlifecommon.gui;

final class QueryInfoOnlineFetchRunnable implements Runnable {
	final QueryInfoOnlineActivity activity;
	QueryInfoOnlineFetchRunnable(final QueryInfoOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.billJson = activity.fetchBillJson();
		activity.messageHandler.sendEmptyMessage(0);
	}
}
