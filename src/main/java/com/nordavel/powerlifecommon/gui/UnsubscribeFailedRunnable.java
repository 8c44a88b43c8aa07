/*
 * Runs when an unsubscribe fails. It removes dialog 7, shows a try-again-later toast, opens
 * PowerAccoutActivity and finishes the subscription screen so Back does not return to it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.widget.Toast;

/**
 * 退订异常时执行的Runnable
 * 
 */
final class UnsubscribeFailedRunnable implements Runnable {
	final SubscribeAndUnsubscribe activity;

	UnsubscribeFailedRunnable(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void run() {
		activity.removeDialog(7);
		Toast.makeText(activity, "退订失败,请稍候再试......", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity, PowerAccoutActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
