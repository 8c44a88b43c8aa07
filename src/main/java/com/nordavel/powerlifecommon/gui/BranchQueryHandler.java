/*
 * Handler for the branch query screen with two message codes. Code 100 calls fetchBranches on the
 * handler's thread. Code 101 clears firstLoad, removes dialog 3 (the one the city and region
 * listeners show before a fetch) and reports the failure. Other codes are ignored.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class BranchQueryHandler extends Handler
{

    BranchQueryHandler(BranchQueryActivity s)
    {
        queryActivity = s;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 100:
        	BranchQueryActivity.fetchBranches(queryActivity);
            break;

        case 101:
        	queryActivity.firstLoad = false;
        	queryActivity.removeDialog(3);
            // With no network the dialog from buildNetworkDialog is shown; with a network the
            // failure is only a short toast.
            if(!queryActivity.checkNetwork())
            {
            	queryActivity.buildNetworkDialog().show();
            } else
            {
                Toast.makeText(queryActivity, "网络异常......", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    final BranchQueryActivity queryActivity;
}
