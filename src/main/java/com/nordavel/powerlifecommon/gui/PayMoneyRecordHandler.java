/*
 * Main-thread handler for the payment record screen: message 100 loads the records into the
 * activity, and message 101 stops polling, removes dialog 3 and reports the failure; other what
 * values are ignored.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 缴费记录处理器.
 */
final class PayMoneyRecordHandler extends Handler {
    
    final PayMoneyRecordActivity activity;

    PayMoneyRecordHandler(PayMoneyRecordActivity payMoneyRecordActivity) {

        this.activity = payMoneyRecordActivity;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
        case 100:
            PayMoneyRecordActivity.loadPayRecords(this.activity);
            break;
        case 101:
            // With running cleared, a later PayMoneyRecordPollThread run skips its wait and status
            // check.
            this.activity.running = false;
            this.activity.removeDialog(3);

            // When checkNetwork returns true a short network error toast is shown; otherwise the
            // dialog built by buildNetworkDialog is shown.
            if (this.activity.checkNetwork()) {
                Toast.makeText(this.activity, "网络异常......", Toast.LENGTH_SHORT).show();
            } else {
                this.activity.buildNetworkDialog().show();
            }         
            break;
        default:
            break;

        }
    }
}
