/*
 * A handler that, on message 102, opens WelcomeActivity and finishes the current page so Back does
 * not return to it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.peltarex.android.region.DebugLog;

/**
 * 开启进入欢迎界面的Handler
 * 
 */
final class GoToWelcomeHandler extends Handler {
	final WelcomePageActivity activity;

	GoToWelcomeHandler(WelcomePageActivity welcomePageActivity) {
		activity = welcomePageActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			// 进入Welcome界面
			DebugLog.logDebug("AppLog", "进入WelcomeActivity");
			Intent intent = new Intent(activity, WelcomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		// Any other message code is ignored and the page stays open.
		default:
			break;
		}
	}
}
