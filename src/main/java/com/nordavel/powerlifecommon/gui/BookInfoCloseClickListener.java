/*
 * Closes the book info screen when its close button is tapped, by finishing the activity it was
 * built with.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭按钮点击事件监听器
 * 
 */
final class BookInfoCloseClickListener implements OnClickListener {
	final BookInfoActivity activity;

	BookInfoCloseClickListener(BookInfoActivity bookInfoActivity) {
		activity = bookInfoActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
