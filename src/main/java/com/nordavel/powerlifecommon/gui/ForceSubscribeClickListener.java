/*
 * On tap, sets the mobile subscription state to on and calls the activity's submitUnsubscribe with
 * it; the email state is left as it was.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 强制订阅按钮点击事件监听器。
 * 
 */
final class ForceSubscribeClickListener implements OnClickListener {
	final SubscribeAndUnsubscribe activity;

	ForceSubscribeClickListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onClick(View v) {
		// 订阅短信
		activity.mobileSubState = "on";
		SubscribeAndUnsubscribe.submitUnsubscribe(activity);
	}
}
