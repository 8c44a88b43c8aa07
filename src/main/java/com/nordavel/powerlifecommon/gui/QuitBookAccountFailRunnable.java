/*
 * Handles a failed account unsubscribe. It removes dialog 7, shows a try-again-later toast, opens
 * PowerAccoutActivity and finishes the current screen, so Back does not return to it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.widget.Toast;

final class QuitBookAccountFailRunnable implements Runnable {
	final QuitBookAccoutActivity activity;
	QuitBookAccountFailRunnable(final QuitBookAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.removeDialog(7);
		Toast.makeText(activity, "退订失败,请稍候再试......", Toast.LENGTH_SHORT).show();
		final Intent intent = new Intent(activity, PowerAccoutActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
