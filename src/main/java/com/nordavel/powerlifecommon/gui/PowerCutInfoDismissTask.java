/*
 * Removes dialog 6 from the power cut info activity when run, so a worker can post it to end that
 * dialog on the main thread.
 */
package com.nordavel.powerlifecommon.gui;

final class PowerCutInfoDismissTask implements Runnable {
    
    final PowerCutInfoActivity activity;

    PowerCutInfoDismissTask(PowerCutInfoActivity powerCutInfoActivity) {

        this.activity = powerCutInfoActivity;
    }

    @Override
    public final void run() {

        this.activity.removeDialog(6);
    }
}
