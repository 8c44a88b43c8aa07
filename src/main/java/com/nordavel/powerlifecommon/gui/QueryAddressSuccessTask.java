package com.nordavel.powerlifecommon.gui;

final class QueryAddressSuccessTask implements Runnable {
    final QueryAddressTask owner;

    QueryAddressSuccessTask(QueryAddressTask paramQueryAddressTask) {

        this.owner = paramQueryAddressTask;
    }

    @Override
    public final void run() {

        this.owner.owner.userIdText.setVisibility(4);
        this.owner.owner.othersIdEdit.setVisibility(4);
        this.owner.owner.rechange1Button.setVisibility(4);
        this.owner.owner.usernumTextView1.setVisibility(0);
        this.owner.owner.usernum1View.setVisibility(0);
        this.owner.owner.usernameTextView1.setVisibility(0);
        this.owner.owner.username1View.setVisibility(0);
        this.owner.owner.passwordTextView1.setVisibility(0);
        this.owner.owner.password1Edit.setVisibility(0);
        this.owner.owner.rechange2Button.setVisibility(0);
        this.owner.owner.usernum1View.setText(this.owner.owner.othersId);
        this.owner.owner.username1View.setText(this.owner.owner.othersNo);
        this.owner.owner.removeDialog(7);
    }
}
