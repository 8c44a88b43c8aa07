/*
 * Click listener that empties the email field of the SubscribeAndUnsubscribe screen it was built
 * with, which it holds for its whole lifetime.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearEmailClickListener implements OnClickListener {
	final SubscribeAndUnsubscribe activity;

	ClearEmailClickListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onClick(View v) {
		// Only the email field is cleared. No subscription state changes.
		activity.emailEditText.setText("");
	}
}
