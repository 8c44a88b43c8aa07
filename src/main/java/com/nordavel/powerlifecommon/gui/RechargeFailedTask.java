package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class RechargeFailedTask implements Runnable {
    final RechargeTask owner;

    RechargeFailedTask(RechargeTask paramRechargeTask) {
        this.owner = paramRechargeTask;
    }

    @Override
    public final void run() {
        this.owner.owner.removeDialog(7);
        Toast.makeText(this.owner.owner, "充值失败", 0).show();
    }
}
