/*
 * Shows a short "登录成功" toast over the login task's activity when run; Toast.makeText needs a
 * thread with a Looper, so this is posted to the main thread rather than run on a plain worker.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class LoginSuccessToastTask implements Runnable {
    final AdministerAccountLoginTask owner;

    LoginSuccessToastTask(AdministerAccountLoginTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.activity, "登录成功", Toast.LENGTH_SHORT).show();
    }
}
