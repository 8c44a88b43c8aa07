/*
 * Runnable that shows a short toast on the branch query activity saying the data could not be
 * fetched and to retry later.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class BranchFetchFailedRunnable
    implements Runnable
{

    BranchFetchFailedRunnable(BranchQueryActivity s)
    {
        queryActivity = s;
    }

    @Override
    public final void run()
    {
        Toast.makeText(queryActivity, "无法获取数据,请稍候重试......", Toast.LENGTH_SHORT).show();
    }

    final BranchQueryActivity queryActivity;
}
