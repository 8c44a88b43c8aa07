/*
 * Posted to the main thread when the recharge reply has errorcode "0": removes the recharge dialog
 * and shows a "充值成功" toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class RechargeSuccessTask implements Runnable {
    final RechargeTask owner;

    RechargeSuccessTask(RechargeTask task) {

        this.owner = task;
    }

    @Override
    public final void run() {
        this.owner.owner.removeDialog(PayCardActivity.RECHANGE_DIALOG_DISPLAY);
        Toast.makeText(this.owner.owner, "充值成功", Toast.LENGTH_SHORT).show();
    }
}
