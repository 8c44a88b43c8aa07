/*
 * Handles a tap on one row of the account popup. It closes the popup, puts that row's key in the
 * user id field and puts the key's value from the activity's account map in the password field.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 账户选择框弹出菜单的项目点击事件监听器
 * 
 */
final class AccountItemClickListener implements OnClickListener {
	final AccountListAdapter adapter;
	private final int position;

	AccountItemClickListener(AccountListAdapter accountListAdapter, int i) {
		adapter = accountListAdapter;
		position = i;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.popupWindow.dismiss();
		adapter.activity.userIdInput.setText(adapter.activity.popupItems[position].toString());
		// The password is looked up with the same popupItems entry used for the user id, so both
		// fields always come from one account.
		adapter.activity.passwordInput.setText(adapter.activity.accountMap.get(adapter.activity.popupItems[position]));
	}
}
