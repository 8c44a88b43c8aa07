/*
 * Runnable that shows a short toast on the branch query activity saying there are no service hall
 * locations yet.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class BranchNoDataRunnable
    implements Runnable
{

    BranchNoDataRunnable(BranchQueryActivity s)
    {
        queryActivity = s;
    }

    @Override
    public final void run()
    {
        Toast.makeText(queryActivity, "暂时没有供电营业厅网点分布", Toast.LENGTH_SHORT).show();
    }

    final BranchQueryActivity queryActivity;
}
