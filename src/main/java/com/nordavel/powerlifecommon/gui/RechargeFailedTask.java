/*
 * Posted to the main thread when the recharge gets no usable reply: removes the recharge dialog
 * and shows a "充值失败" toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class RechargeFailedTask implements Runnable {
    final RechargeTask owner;

    RechargeFailedTask(RechargeTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        this.owner.owner.removeDialog(PayCardActivity.RECHANGE_DIALOG_DISPLAY);
        Toast.makeText(this.owner.owner, "充值失败", Toast.LENGTH_SHORT).show();
    }
}
