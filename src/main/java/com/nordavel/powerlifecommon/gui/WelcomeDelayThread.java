/*
 * Waits five seconds on its own thread. Then, only if the activity's splashPending is still set,
 * it sends message 0 to jumpHandler and calls stopSplash.
 */
package com.nordavel.powerlifecommon.gui;

/**
 * 欢迎界面的线程
 * 
 */
final class WelcomeDelayThread extends Thread {
	final WelcomeActivity activity;

	WelcomeDelayThread(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public final void run() {
		try {
			// 五秒后移除显示
			sleep(5000);
			// 移除显示欢迎页面
			if (activity.splashPending) {
				// 通知Handler进入主界面
				activity.jumpHandler.sendEmptyMessage(0);
				// 停止欢迎等待进入主界面
				WelcomeActivity.stopSplash(activity);
			}
		} catch (Exception e) {
			// An interrupt during the wait lands here and skips the jump.
			e.printStackTrace();
		}
	}
}
