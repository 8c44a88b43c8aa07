/*
 * Closes QuitBookPowerCutActivity when its attached view is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class QuitBookPowerCutFinishListener implements View.OnClickListener {
	final QuitBookPowerCutActivity activity;

	QuitBookPowerCutFinishListener(final QuitBookPowerCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
