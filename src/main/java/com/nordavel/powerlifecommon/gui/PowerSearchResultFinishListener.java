/*
 * Closes PowerSearchResultActivity when the view this listener is attached to is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PowerSearchResultFinishListener implements View.OnClickListener {
	final PowerSearchResultActivity activity;

	PowerSearchResultFinishListener(final PowerSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
