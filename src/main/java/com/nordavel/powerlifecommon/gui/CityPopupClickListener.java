/*
 * Toggles the popup list under userIdInput on PowerCutPost, keeping its state on the parent. The
 * first open creates the CityListAdapter, the ListView and the PopupWindow. Later opens refresh
 * popupItems from accountMap, notify the adapter and wrap the existing ListView in a new
 * PopupWindow. A click while it is open dismisses it and sets accountPopup back to null.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

final class CityPopupClickListener implements View.OnClickListener {
	CityPopupClickListener(PowerCutPost parent) {
		this.parent = parent;
	}

	public final void onClick(View v) {
		if (this.parent.accountPopup == null) {
			if (this.parent.popupAdapter == null) {
				this.parent.popupAdapter = new CityListAdapter(this.parent);
				this.parent.accountList = new ListView(this.parent);
				this.parent.accountPopup = new PopupWindow(
						this.parent.accountList,
						this.parent.userIdInput.getWidth(), LayoutParams.WRAP_CONTENT);
				this.parent.accountList.setAdapter(this.parent.popupAdapter);
			} else {
				// Re-reading the keys here lets accounts added since the first open appear,
				// because the adapter's constructor reads them only once.
				this.parent.popupItems = this.parent.accountMap.keySet()
						.toArray();
				this.parent.popupAdapter.notifyDataSetChanged();
				this.parent.accountPopup = new PopupWindow(
						this.parent.accountList,
						this.parent.userIdInput.getWidth(), LayoutParams.WRAP_CONTENT);
			}
			this.parent.accountPopup
					.showAsDropDown(this.parent.userIdInput);
		} else {
			this.parent.accountPopup.dismiss();
			this.parent.accountPopup = null;
		}
	}

	final PowerCutPost parent;

}
