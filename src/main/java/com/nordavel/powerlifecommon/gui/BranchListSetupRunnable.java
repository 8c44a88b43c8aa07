package com.nordavel.powerlifecommon.gui;

import com.peltarex.android.region.DebugLog;

final class BranchListSetupRunnable
    implements Runnable
{

    BranchListSetupRunnable(BranchQueryActivity s)
    {
        queryActivity = s;
    }

    @Override
    public final void run()
    {
    	DebugLog.logDebug("nordavel", "正在设置listview");
        android.widget.ListAdapter adapter = new BranchListAdapter(queryActivity, queryActivity, queryActivity.branchItems);
        queryActivity.branchList.setAdapter(adapter);
        ((BranchListAdapter)adapter).notifyDataSetChanged();
    }

    final BranchQueryActivity queryActivity;
}
