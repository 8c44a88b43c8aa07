/*
 * Closes the branch-info screen by finishing the activity it was built with, whichever view was
 * clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class BranchInfoCloseClickListener implements View.OnClickListener
{
	final BranchInfoActivity activity;
	
	BranchInfoCloseClickListener(final BranchInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		this.activity.finish();
	}

}
