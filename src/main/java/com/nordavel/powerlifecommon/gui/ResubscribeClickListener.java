/*
 * On tap, sets the email subscription state to on and calls the activity's submitUnsubscribe; the
 * mobile state is left as it was.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

final class ResubscribeClickListener implements OnClickListener {
	final SubscribeAndUnsubscribe activity;

	ResubscribeClickListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onClick(View v) {
		activity.emailSubState = "on";
		SubscribeAndUnsubscribe.submitUnsubscribe(activity);
	}
}
