/*
 * Runnable started on a new thread by RegionSearchClickListener; it calls fetchBranches with that
 * listener's query activity.
 */
package com.nordavel.powerlifecommon.gui;

final class RegionQueryRunnable
    implements Runnable
{

    RegionQueryRunnable(RegionSearchClickListener s)
    {
        regionListener = s;
    }

    @Override
    public final void run()
    {
        BranchQueryActivity.fetchBranches(regionListener.queryActivity);
    }

    final RegionSearchClickListener regionListener;
}
