/*
 * Click listener that closes the payment record detail screen by calling finish() on the activity
 * it was built with.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PayMoneyRecordDetailCloseListener implements View.OnClickListener {
    
    final PayMoneyRecordDetailActivity activity;

    PayMoneyRecordDetailCloseListener(PayMoneyRecordDetailActivity payMoneyRecordDetailActivity) {

        this.activity = payMoneyRecordDetailActivity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.finish();
    }
}
