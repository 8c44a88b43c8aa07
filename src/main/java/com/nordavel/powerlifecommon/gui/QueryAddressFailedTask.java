/*
 * Posted to the main thread when the address lookup gets no usable reply: removes the recharge
 * dialog from the pay card screen and shows a "查询失败" toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

/**
 * 查询地址失败任务.
 */
final class QueryAddressFailedTask implements Runnable {

    final QueryAddressTask owner;

    QueryAddressFailedTask(QueryAddressTask queryAddressTask) {

        this.owner = queryAddressTask;
    }

    @Override
    public final void run() {

        this.owner.owner.removeDialog(PayCardActivity.RECHANGE_DIALOG_DISPLAY);

        Toast.makeText(this.owner.owner, "查询失败", Toast.LENGTH_SHORT).show();
    }
}
