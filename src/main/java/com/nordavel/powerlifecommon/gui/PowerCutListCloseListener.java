/*
 * Finishes the PowerCutPostList activity when its view is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PowerCutListCloseListener implements View.OnClickListener {
	PowerCutListCloseListener(PowerCutPostList parent) {
		this.parent = parent;
	}

	public final void onClick(View v) {
		parent.finish();
	}

	final PowerCutPostList parent;

}
