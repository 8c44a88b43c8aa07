/*
 * Closes QueryInfoActivity when its attached view is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class QueryInfoFinishListener implements View.OnClickListener {
	final QueryInfoActivity activity;
	QueryInfoFinishListener(final QueryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
