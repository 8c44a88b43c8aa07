/*
 * Dialog button handler that shows dialog 6 and then calls submitSubscription; which is not
 * checked, so any button it is attached to does the same.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class PowerAccoutDialogClickListener implements DialogInterface.OnClickListener {
    
    final PowerAccoutActivity activity;

    PowerAccoutDialogClickListener(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        this.activity.showDialog(6);
        this.activity.submitSubscription();
    }
}
