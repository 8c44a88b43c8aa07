package com.nordavel.powerlifecommon.gui;

final class LoginDismissDialogTask implements Runnable {

    LoginDismissDialogTask(AdministerAccountLoginTask paramAdministerAccountLoginTask) {

        this.owner = paramAdministerAccountLoginTask;
    }

    final AdministerAccountLoginTask owner;

    @Override
    public final void run() {

        this.owner.activity.removeDialog(5);
    }
}
