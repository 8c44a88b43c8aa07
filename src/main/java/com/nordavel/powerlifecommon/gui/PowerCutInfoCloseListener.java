/*
 * Finishes the PowerCutPostInfo activity when its view is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class PowerCutInfoCloseListener implements View.OnClickListener {
    PowerCutInfoCloseListener(PowerCutPostInfo parent) {
        super();
        this.parent = parent;
    }

    public final void onClick(View v) {
        parent.finish();
    }

    final PowerCutPostInfo parent;
}
