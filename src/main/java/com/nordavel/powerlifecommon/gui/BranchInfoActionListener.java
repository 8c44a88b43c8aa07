package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class BranchInfoActionListener
    implements android.view.View.OnClickListener
{

    BranchInfoActionListener(BranchInfoActivity s)
    {
        branchInfoActivity = s;
    }

    @Override
    public final void onClick(View view)
    {
        BranchInfoActivity branchinfoactivity = branchInfoActivity;
        BranchInfoActivity.callPhone(branchInfoActivity, branchInfoActivity.phone);
    }

    final BranchInfoActivity branchInfoActivity;
}
