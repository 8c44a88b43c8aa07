package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class OperationCloseListener implements View.OnClickListener {
    final OperationActivity activity;

    OperationCloseListener(OperationActivity paramOperationActivity) {
        this.activity = paramOperationActivity;
    }

    @Override
    public final void onClick(View paramView) {

        this.activity.finish();
    }
}
