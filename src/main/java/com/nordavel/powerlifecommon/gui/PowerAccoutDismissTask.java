/*
 * Removes dialog 6 from the account activity when run, so a worker can post it to end that dialog
 * on the main thread.
 */
package com.nordavel.powerlifecommon.gui;

final class PowerAccoutDismissTask implements Runnable {

    final PowerAccoutActivity activity;

    PowerAccoutDismissTask(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void run() {

        this.activity.removeDialog(6);
    }
}
