/*
 * Declines the declaration. It finishes the screen, then kills the app's own process, so no other
 * activity or thread of the app keeps running.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class ResponsibilityExitListener implements View.OnClickListener {
	final ResponsibilityDeclarationActivity activity;

	ResponsibilityExitListener(final ResponsibilityDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
