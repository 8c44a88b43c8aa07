/*
 * Toggles a drop-down list of saved accounts under the account input of a PowerInquiryActivity,
 * keeping all its state on the parent. The first click builds the adapter, the ListView and the
 * PopupWindow. Later opens rebuild selectedAccounts from the keys of accountMap, notify the
 * adapter and wrap the same ListView in a new PopupWindow. A click while the popup is showing
 * dismisses it and clears the field.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

final class AccountPopupClickListener implements android.view.View.OnClickListener {
    AccountPopupClickListener(PowerInquiryActivity parent) {
        super();
        this.parent = parent;
    }

    public final void onClick(View v) {
        // A null accountPopup is what marks the popup as closed, so every dismissal here must
        // reset it to null.
        if (parent.accountPopup == null) {
            if (parent.accountAdapter == null) {
                parent.accountAdapter = new PowerInquiryAdapter(parent);
                parent.accountList = new ListView(parent);
                // The popup is as wide as accountInput. That width is read at click time, after
                // the input has been laid out.
                parent.accountPopup = new PopupWindow(parent.accountList,
                        parent.accountInput.getWidth(), LayoutParams.WRAP_CONTENT);
                parent.accountList.setAdapter(parent.accountAdapter);
            } else {
                parent.selectedAccounts = parent.accountMap.keySet()
                        .toArray();
                parent.accountAdapter.notifyDataSetChanged();
                parent.accountPopup = new PopupWindow(parent.accountList,
                        parent.accountInput.getWidth(), LayoutParams.WRAP_CONTENT);
            }
            parent.accountPopup
                    .showAsDropDown(parent.accountInput);
        } else {
            parent.accountPopup.dismiss();
            parent.accountPopup = null;
        }
    }

    final PowerInquiryActivity parent;
}
