/*
 * Posted to the main thread after a successful address lookup: switches the pay card screen to its
 * second step by hiding the ID entry views and showing the number, name and password views and the
 * second button, fills them from othersId and othersNo, and removes the recharge dialog.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class QueryAddressSuccessTask implements Runnable {
    final QueryAddressTask owner;

    QueryAddressSuccessTask(QueryAddressTask task) {

        this.owner = task;
    }

    @Override
    public final void run() {

        this.owner.owner.userIdText.setVisibility(View.INVISIBLE);
        this.owner.owner.othersIdEdit.setVisibility(View.INVISIBLE);
        this.owner.owner.rechange1Button.setVisibility(View.INVISIBLE);
        this.owner.owner.usernumTextView1.setVisibility(View.VISIBLE);
        this.owner.owner.usernum1View.setVisibility(View.VISIBLE);
        this.owner.owner.usernameTextView1.setVisibility(View.VISIBLE);
        this.owner.owner.username1View.setVisibility(View.VISIBLE);
        this.owner.owner.passwordTextView1.setVisibility(View.VISIBLE);
        this.owner.owner.password1Edit.setVisibility(View.VISIBLE);
        this.owner.owner.rechange2Button.setVisibility(View.VISIBLE);
        // othersNo holds the addr value that QueryAddressTask stored before posting this task; it
        // is shown in the name view.
        this.owner.owner.usernum1View.setText(this.owner.owner.othersId);
        this.owner.owner.username1View.setText(this.owner.owner.othersNo);
        this.owner.owner.removeDialog(PayCardActivity.RECHANGE_DIALOG_DISPLAY);
    }
}
