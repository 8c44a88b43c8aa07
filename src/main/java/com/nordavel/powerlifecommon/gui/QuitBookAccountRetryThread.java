/*
 * Makes one delayed retry of checkServer while checkingService is still set. It waits 30 seconds,
 * calls checkServer, and adds one to retryCount when that returns false.
 */
package com.nordavel.powerlifecommon.gui;

public final class QuitBookAccountRetryThread extends Thread {
	final QuitBookAccoutActivity activity;
	public QuitBookAccountRetryThread(final QuitBookAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.checkingService) {
			// 如果执行次数超过三次,执行终止
			if (activity.retryCount > 3) {
				activity.checkingService = false;
			}
			try {
				// 开启线程休眠30s
				Thread.sleep(30000);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
			if (!QuitBookAccoutActivity.checkServer(activity)) {
				activity.retryCount++;
			}
		}
	}
}
