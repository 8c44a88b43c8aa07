/*
 * On tap, checks the mobile input with checkMobileInput. If it passes, it shows dialog 6, sets
 * mobile on and email off, and submits a subscribe request; if it fails, nothing is sent.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

final class SubscribeClickListener implements OnClickListener {
	final SubscribeAndUnsubscribe activity;

	SubscribeClickListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onClick(View v) {
		if (SubscribeAndUnsubscribe.checkMobileInput(activity)) {
			activity.showDialog(6);
			activity.mobileSubState = "on";
			activity.emailSubState = "off";
			SubscribeAndUnsubscribe.submitSubscribe(activity);
		}
	}
}
