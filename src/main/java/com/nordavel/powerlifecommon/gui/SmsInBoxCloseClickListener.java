/*
 * Finishes the SMS inbox screen when its close button is tapped.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭按钮点击事件监听器
 * 
 */
final class SmsInBoxCloseClickListener implements OnClickListener {
	final SmsInBoxActivity activity;

	SmsInBoxCloseClickListener(SmsInBoxActivity smsInBoxActivity) {
		activity = smsInBoxActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
