/*
 * Background step that, while the activity's active flag is set, waits 30 seconds and counts a
 * failed checkServerStatus by incrementing selectedIndex.
 */
package com.nordavel.powerlifecommon.gui;

public final class PowerCutInfoPollThread extends Thread {
    
    final PowerCutInfoActivity activity;

    public PowerCutInfoPollThread(PowerCutInfoActivity powerCutInfoActivity) {

        this.activity = powerCutInfoActivity;
    }

    @Override
    public final void run() {

        if (this.activity.active) {

            // Once selectedIndex is above 3, active is cleared, yet this pass still sleeps and
            // checks; for example, 4 can still rise to 5.
            if (this.activity.selectedIndex > 3) {
                this.activity.active = false;
            }

            try {
                sleep(30000L);

            } catch (InterruptedException e) {

                e.printStackTrace();
            }

            // count the failed query
            if (this.activity.checkServerStatus() != true) {
                
                this.activity.selectedIndex ++;
            }
        }
    }
}
