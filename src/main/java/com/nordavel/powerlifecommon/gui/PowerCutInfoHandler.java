/*
 * Main-thread handler for the power cut info screen that acts only on message 101: it stops
 * polling, removes dialog 3 and reports the failure.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PowerCutInfoHandler extends Handler {
    
    final PowerCutInfoActivity activity;

    PowerCutInfoHandler(PowerCutInfoActivity powerCutInfoActivity) {

        this.activity = powerCutInfoActivity;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

        case 101:
            // With active cleared, a later PowerCutInfoPollThread run skips its wait and check.
            this.activity.active = false;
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
