/*
 * Main-thread handler for PowerCutPost: message 100 calls loadAddress, and message 101 clears
 * canQuery, removes dialog 3 and then shows a network error toast when checkNetwork returns true,
 * or the dialog from buildNetworkDialog otherwise.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PowerCutPostHandler extends Handler {
    
    final PowerCutPost post;

    PowerCutPostHandler(PowerCutPost powerCutPost) {

        this.post = powerCutPost;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

        case 100:

            this.post.loadAddress();
            break;

        case 101:

            this.post.canQuery = false;
            this.post.removeDialog(3);

            if (this.post.checkNetwork()) {
                Toast.makeText(this.post, "网络异常......", Toast.LENGTH_SHORT).show();
            } else {
                this.post.buildNetworkDialog().show();
            }
            break;

            default:
                break;
        }
    }
}
