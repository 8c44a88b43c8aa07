/*
 * Click listener that empties the mobile field of the SubscribeAndUnsubscribe screen it was built
 * with, which it holds for its whole lifetime.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearMobileClickListener implements OnClickListener {
	final SubscribeAndUnsubscribe activity;

	ClearMobileClickListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onClick(View v) {
		// Only the mobile field is cleared. No subscription state changes.
		activity.mobileEditText.setText("");
	}
}
