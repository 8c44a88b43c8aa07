/*
 * Handles taps on the customer service list by row position. Row 0 builds and shows a confirmation
 * dialog: its positive button goes to CallHotlineListener and its negative button to
 * DismissDialogListener. Row 1 opens HelpActivity, and every other row does nothing.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CustomerServiceItemClickListener implements AdapterView.OnItemClickListener {

	/** Used internally. */
	final CustomerServiceActivity activity;

	/**
	 * Constructor of CustomerServiceItemClickListener.
	 * @param a CustomerServiceActivity
	 */
	CustomerServiceItemClickListener(CustomerServiceActivity a) {
		activity = a;
	}

	/**
	 * Indicate what's the action when a list item is clicked
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		case 0: {
			// The builder goes into the activity's dialogBuilder field before show() is called,
			// replacing any builder stored earlier.
			activity.dialogBuilder = new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setMessage("\u0368通过该功能可直接拨打95598服务热线，将为您提供电话服务")
					.setPositiveButton("确定", new CallHotlineListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this));
			activity.dialogBuilder.show();
		}
			break;
		case 1:
			activity.startActivity(new Intent(activity, HelpActivity.class));
			break;
		default:
			break;
		}
	}

}
