/*
 * Closes the PowerInquiryActivity on click by calling finish, which removes it from the back
 * stack.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class InquiryCloseListener implements android.view.View.OnClickListener {
    InquiryCloseListener(PowerInquiryActivity parent) {
        super();
        this.parent = parent;
    }

    public final void onClick(View v) {
        parent.finish();
    }

    final PowerInquiryActivity parent;
}
