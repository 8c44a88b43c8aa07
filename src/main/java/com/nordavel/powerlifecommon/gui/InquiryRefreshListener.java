/*
 * On click, passes the parent activity to the static PowerInquiryActivity.submitQuery, which does
 * all the work.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class InquiryRefreshListener implements android.view.View.OnClickListener {
    InquiryRefreshListener(PowerInquiryActivity parent) {
        super();
        this.parent = parent;
    }

    public final void onClick(View v) {
        PowerInquiryActivity.submitQuery(parent);
    }

    final PowerInquiryActivity parent;
}
