/*
 * On tap, opens NoticeActivity from whichever BaseActivity holds this listener; that activity
 * stays on the stack, so Back returns to it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 公告信息点击事件监听器
 * 
 */
final class OpenNoticeClickListener implements OnClickListener {
	final BaseActivity activity;

	OpenNoticeClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, NoticeActivity.class));
	}
}
