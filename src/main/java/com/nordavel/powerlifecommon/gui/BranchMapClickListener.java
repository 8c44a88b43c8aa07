/*
 * Opens the branch location in a map app: each click builds a geo URI from the activity's coordY
 * and coordX fields, read at click time, and starts a view intent with it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class BranchMapClickListener implements View.OnClickListener
{
	final BranchInfoActivity activity;

	BranchMapClickListener(final BranchInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		// 用地图应用打开营业厅所在位置（纬度coordY，经度coordX）
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + activity.coordY + "," + activity.coordX)));
	}
}
