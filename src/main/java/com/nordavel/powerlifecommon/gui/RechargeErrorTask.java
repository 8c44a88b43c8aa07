/*
 * Posted to the main thread when the recharge reply carries a nonzero error code; it only removes
 * the recharge dialog.
 */
package com.nordavel.powerlifecommon.gui;

final class RechargeErrorTask implements Runnable {
    final RechargeTask owner;

    RechargeErrorTask(RechargeTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        this.owner.owner.removeDialog(PayCardActivity.RECHANGE_DIALOG_DISPLAY);
    }
}
