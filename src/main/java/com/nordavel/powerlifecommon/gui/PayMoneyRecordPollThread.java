/*
 * Background step that, while the activity's running flag is set, waits 30 seconds and then counts
 * one more retry when checkServiceStatus reports failure.
 */
package com.nordavel.powerlifecommon.gui;

/**
 * paymoneyrecord 轮询线程.
 */
public final class PayMoneyRecordPollThread extends Thread {

    final PayMoneyRecordActivity activity;

    public PayMoneyRecordPollThread(PayMoneyRecordActivity payMoneyRecordActivity) {

        this.activity = payMoneyRecordActivity;
    }

    @Override
    public final void run() {

        if (this.activity.running) {

            // Once retryCount is above 1, running is cleared, yet this pass still sleeps and
            // checks; for example, retryCount 2 clears the flag and can still rise to 3.
            if (this.activity.retryCount > 1) {
                this.activity.running = false;
            }

            // An interrupt ends the sleep early, and the status check then runs at once.
            try {
                sleep(30000L);

            } catch (InterruptedException e) {

                e.printStackTrace();
            }

            // count the failed query
            if (PayMoneyRecordActivity.checkServiceStatus(this.activity) != true) {

                this.activity.retryCount++;
            }
        }
    }
}
