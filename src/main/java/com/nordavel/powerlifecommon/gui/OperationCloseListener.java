/*
 * Click listener that closes the operation screen by calling finish() on the activity it was built
 * with.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class OperationCloseListener implements View.OnClickListener {
    final OperationActivity activity;

    OperationCloseListener(OperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.finish();
    }
}
