package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class RechargeSuccessTask implements Runnable {
    final RechargeTask owner;

    RechargeSuccessTask(RechargeTask paramRechargeTask) {

        this.owner = paramRechargeTask;
    }

    @Override
    public final void run() {
        this.owner.owner.removeDialog(7);
        Toast.makeText(this.owner.owner, "充值成功", 0).show();
    }
}
