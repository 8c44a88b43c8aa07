/*
 * Click listener that passes the activity and its phone field to BranchInfoActivity.callPhone. The
 * number is read at click time, not when the listener is built.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class BranchInfoActionListener
    implements android.view.View.OnClickListener
{

    BranchInfoActionListener(BranchInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        BranchInfoActivity.callPhone(activity, activity.phone);
    }

    final BranchInfoActivity activity;
}
