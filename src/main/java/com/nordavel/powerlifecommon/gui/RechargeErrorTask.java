package com.nordavel.powerlifecommon.gui;

final class RechargeErrorTask implements Runnable {
    final RechargeTask owner;

    RechargeErrorTask(RechargeTask paramRechargeTask) {
        this.owner = paramRechargeTask;
    }

    @Override
    public final void run() {
        this.owner.owner.removeDialog(7);
    }
}
