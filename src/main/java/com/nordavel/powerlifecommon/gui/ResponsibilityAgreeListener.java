/*
 * Accepts the declaration. It calls markAgreed, opens WelcomeActivity, then finishes the
 * declaration screen so Back does not return to it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;

final class ResponsibilityAgreeListener implements View.OnClickListener {
	final ResponsibilityDeclarationActivity activity;

	ResponsibilityAgreeListener(final ResponsibilityDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.markAgreed();
		Intent intent = new Intent(activity, WelcomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
