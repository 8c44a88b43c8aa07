/*
 * On tap, sends message 0 to the welcome screen's jumpHandler to move on, then calls
 * WelcomeActivity.stopSplash to end the welcome wait.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 跳过欢迎界面按钮点击事件监听器，进入主界面
 * 
 */
final class SkipWelcomeClickListener implements OnClickListener {
	final WelcomeActivity activity;

	SkipWelcomeClickListener(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public final void onClick(View v) {
		// 通知Handler进入主界面
		activity.jumpHandler.sendEmptyMessage(0);
		// 停止欢迎等待进入主界面
		WelcomeActivity.stopSplash(activity);
	}
}
