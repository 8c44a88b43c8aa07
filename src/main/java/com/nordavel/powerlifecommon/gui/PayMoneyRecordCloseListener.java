/*
 * Click listener that closes the payment record screen by calling finish() on the activity it was
 * built with.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PayMoneyRecordCloseListener implements View.OnClickListener {
    
    final PayMoneyRecordActivity activity;

    PayMoneyRecordCloseListener(PayMoneyRecordActivity payMoneyRecordActivity) {

        this.activity = payMoneyRecordActivity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.finish();
    }
}
