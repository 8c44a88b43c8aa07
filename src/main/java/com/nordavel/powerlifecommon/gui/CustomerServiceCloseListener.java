/*
 * Closes CustomerServiceActivity by calling finish, whatever view was clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class CustomerServiceCloseListener implements View.OnClickListener {
	CustomerServiceCloseListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}
	final CustomerServiceActivity activity;
	public final void onClick(View view) {
		this.activity.finish();
	}

}
