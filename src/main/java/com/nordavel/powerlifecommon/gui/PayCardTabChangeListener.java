/*
 * Reacts to tab switches on the pay card screen: selecting the tab whose id is "others" shows the
 * ID label, the ID field and the first recharge button, and hides the second-step number, name and
 * password views and the second button.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.TabHost;

/**
 * 选项卡改变监听器.
 */
final class PayCardTabChangeListener implements TabHost.OnTabChangeListener {
    
    final PayCardActivity activity;

    /**
     * 构造.
     */
    PayCardTabChangeListener(PayCardActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {

        // Any other tab id leaves all visibility as it was; QueryAddressSuccessTask performs the
        // reverse swap. A null tabId would throw NullPointerException here.
        if (tabId.equals("others")) {
            this.activity.userIdText.setVisibility(View.VISIBLE);
            this.activity.othersIdEdit.setVisibility(View.VISIBLE);
            this.activity.rechange1Button.setVisibility(View.VISIBLE);
            this.activity.usernumTextView1.setVisibility(View.INVISIBLE);
            this.activity.usernum1View.setVisibility(View.INVISIBLE);
            this.activity.usernameTextView1.setVisibility(View.INVISIBLE);
            this.activity.username1View.setVisibility(View.INVISIBLE);
            this.activity.passwordTextView1.setVisibility(View.INVISIBLE);
            this.activity.password1Edit.setVisibility(View.INVISIBLE);
            this.activity.rechange2Button.setVisibility(View.INVISIBLE);
        }
    }
}
