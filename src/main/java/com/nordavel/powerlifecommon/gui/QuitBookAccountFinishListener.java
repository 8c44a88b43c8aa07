/*
 * Closes QuitBookAccoutActivity when its attached view is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class QuitBookAccountFinishListener implements View.OnClickListener {
	final QuitBookAccoutActivity activity;
	QuitBookAccountFinishListener(final QuitBookAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
