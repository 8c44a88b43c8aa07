/*
 * Finishes the subscription screen when its close button is tapped.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

final class SubscribeCloseClickListener implements OnClickListener {
	final SubscribeAndUnsubscribe activity;

	SubscribeCloseClickListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
