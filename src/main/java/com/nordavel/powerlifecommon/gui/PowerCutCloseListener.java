/*
 * Finishes the PowerCutPost activity when its view is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PowerCutCloseListener implements View.OnClickListener {

	PowerCutCloseListener(PowerCutPost parent) {
		this.parent = parent;
	}

	public final void onClick(View v) {
		parent.finish();
	}

	final PowerCutPost parent;

}
