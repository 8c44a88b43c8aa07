/*
 * Makes one delayed retry of the service check while the activity is still loading. It waits 30
 * seconds, calls checkService, and adds one to retryCount when that returns false.
 */
package com.nordavel.powerlifecommon.gui;

import android.util.Log;

public final class PowerSearchResultRetryThread extends Thread {
	final PowerSearchResultActivity activity;
	public PowerSearchResultRetryThread(final PowerSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.loading) {
			// Once more than three checks have failed, loading is set false. The sleep and the
			// check below still run on this pass.
			if (activity.retryCount > 3) {
				activity.loading = false;
			}
			try {
				// 开启线程休眠
				Thread.sleep(30000);
			} catch (InterruptedException e) {
				Log.e("", e.getMessage());
			}
			if (!PowerSearchResultActivity.checkService(activity)) {
				activity.retryCount++;
			}
		}
	}
}
