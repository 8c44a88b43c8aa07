/*
 * Dials the activity's phone field through BranchInfoActivity.callPhone; the number is read at
 * each click, not when the listener is built.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class BranchInfoActionClickListener implements View.OnClickListener
{
	final BranchInfoActivity activity;
	
	BranchInfoActionClickListener(final BranchInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		BranchInfoActivity.callPhone(activity, this.activity.phone);
	}
}
