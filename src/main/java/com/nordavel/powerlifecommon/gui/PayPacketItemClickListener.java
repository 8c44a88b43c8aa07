/*
 * Handles taps on the pay packet list: only the row at position 0 acts, opening PayCardActivity,
 * and every other row is ignored.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听器.
 */
final class PayPacketItemClickListener implements AdapterView.OnItemClickListener {

    final PayPacketActivity activity;

    /**
     * 构造.
     */
    PayPacketItemClickListener(PayPacketActivity payPacketActivity) {

        this.activity = payPacketActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // The case is bound to a list position, so each new row that needs an action needs its own
        // case keyed by that position.
        switch (position) {

        case 0:
            Intent addCardIntent = new Intent(this.activity, PayCardActivity.class);
            this.activity.startActivity(addCardIntent);
            break;
        default:
            break;
        }
    }
}
