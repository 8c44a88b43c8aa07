/*
 * Click listener that closes the branch info screen by calling finish() on the activity passed to
 * its constructor.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class BranchInfoCloseListener
    implements android.view.View.OnClickListener
{

    BranchInfoCloseListener(BranchInfoActivity s)
    {
        branchInfoActivity = s;
    }

    @Override
    public final void onClick(View view)
    {
        branchInfoActivity.finish();
    }

    final BranchInfoActivity branchInfoActivity;
}
