/*
 * On tap, checks the email input with checkEmailInput. If it passes, it shows dialog 6, sets
 * mobile off and email on, and submits a subscribe request.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

final class UnsubscribeClickListener implements OnClickListener {
	final SubscribeAndUnsubscribe activity;

	UnsubscribeClickListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onClick(View v) {
		if (SubscribeAndUnsubscribe.checkEmailInput(activity)) {
			activity.showDialog(6);
			activity.mobileSubState = "off";
			activity.emailSubState = "on";
			SubscribeAndUnsubscribe.submitSubscribe(activity);
		}
	}
}
