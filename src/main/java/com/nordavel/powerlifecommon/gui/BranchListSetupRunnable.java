/*
 * Runnable that builds a new BranchListAdapter over the activity's current branchItems and
 * installs it on branchList, so each run shows whatever list is held at that moment.
 */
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
        BranchListAdapter adapter = new BranchListAdapter(queryActivity, queryActivity, queryActivity.branchItems);
        queryActivity.branchList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    final BranchQueryActivity queryActivity;
}
