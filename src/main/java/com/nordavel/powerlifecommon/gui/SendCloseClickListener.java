/*
 * Finishes the SMS sending screen when its close button is tapped.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭按钮点击事件监听器
 * 
 */
final class SendCloseClickListener implements OnClickListener {
	final Send send;

	SendCloseClickListener(Send send) {
		this.send = send;
	}

	@Override
	public final void onClick(View v) {
		send.finish();
	}
}
