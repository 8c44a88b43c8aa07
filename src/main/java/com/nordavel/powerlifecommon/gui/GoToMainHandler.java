/*
 * A handler that, for any message whatever its what value, opens MainActivity and finishes the
 * welcome screen, so Back does not return to it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.peltarex.android.region.DebugLog;

/**
 * 开启进入主界面的Handler
 * 
 */
final class GoToMainHandler extends Handler {
	final WelcomeActivity activity;

	GoToMainHandler(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		DebugLog.logDebug("AppLog", "即将进入主界面");
		// 进入应用主界面
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
