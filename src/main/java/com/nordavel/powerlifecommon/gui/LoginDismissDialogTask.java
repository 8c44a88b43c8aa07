/*
 * Removes dialog 5 from the activity held by the given login task when run, so a worker can post
 * it to a Handler to end that dialog on the main thread.
 */
package com.nordavel.powerlifecommon.gui;

final class LoginDismissDialogTask implements Runnable {

    LoginDismissDialogTask(AdministerAccountLoginTask task) {

        this.owner = task;
    }

    final AdministerAccountLoginTask owner;

    @Override
    public final void run() {

        this.owner.activity.removeDialog(5);
    }
}
