/*
 * Handles a tap on one account row. It closes accountPopup, fills accountInput with the account at
 * the captured position, and fills passwordInput with that account's value from accountMap.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PowerInquiryItemClickListener implements View.OnClickListener {
	final PowerInquiryAdapter adapter;
	private final int position;
	PowerInquiryItemClickListener(final PowerInquiryAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		adapter.activity.accountPopup.dismiss();
		adapter.activity.accountInput.setText(adapter.activity.selectedAccounts[position].toString());
		// The map is looked up with the original key object from selectedAccounts, not its string
		// form.
		adapter.activity.passwordInput.setText((CharSequence) adapter.activity.accountMap.get(adapter.activity.selectedAccounts[position]));
	}
}
