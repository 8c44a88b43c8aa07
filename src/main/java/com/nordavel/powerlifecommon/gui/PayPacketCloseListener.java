/*
 * Click listener that closes the pay packet screen by calling finish() on the activity it was
 * built with.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PayPacketCloseListener implements View.OnClickListener {

    final PayPacketActivity activity;

    PayPacketCloseListener(PayPacketActivity payPacketActivity) {

        this.activity = payPacketActivity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.finish();
    }
}
