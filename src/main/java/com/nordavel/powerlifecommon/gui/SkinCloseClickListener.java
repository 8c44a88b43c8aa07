/*
 * Finishes the skin screen when its leave button is tapped.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 离开按钮点击事件监听器
 * 
 */
final class SkinCloseClickListener implements OnClickListener {
	final SkinActivity activity;

	SkinCloseClickListener(SkinActivity skinActivity) {
		activity = skinActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
