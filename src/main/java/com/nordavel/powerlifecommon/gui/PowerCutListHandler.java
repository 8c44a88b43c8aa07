/*
 * Handles messages for PowerCutPostList on the looper of the thread that created this Handler.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PowerCutListHandler extends Handler {
    PowerCutListHandler(PowerCutPostList parent) {
        super();
        this.parent = parent;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // Message 100 loads the power cuts through PowerCutPostList.loadPowerCuts.
        case 100:
            PowerCutPostList.loadPowerCuts(parent);
            break;

        // Message 101 clears noData and removes dialog 3. It then shows the network dialog if
        // checkNetwork fails, or a short toast otherwise. Other codes are ignored.
        case 101:
            parent.noData = false;
            parent.removeDialog(3);
            if (!parent.checkNetwork())
                parent.buildNetworkDialog().show();
            else
                Toast.makeText(parent, "\u7F51\u7EDC\u5F02\u5E38......", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    final PowerCutPostList parent;
}
