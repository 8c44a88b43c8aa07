/*
 * Dialog button handler that shows dialog 6 and then calls submitSubscription on the power cut
 * info activity; which is not checked.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class PowerCutInfoDialogClickListener implements DialogInterface.OnClickListener {
    
    final PowerCutInfoActivity activity;

    PowerCutInfoDialogClickListener(PowerCutInfoActivity powerCutInfoActivity) {

        this.activity = powerCutInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        this.activity.showDialog(6);
        this.activity.submitSubscription();
    }
}
