/*
 * Shows a short toast with the message fixed at construction; posting it to a main-thread Handler
 * lets background code show text.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

/**
 * 显示提示信息的Toast的Runnable
 */
final class ToastMessageRunnable implements Runnable {
	final BaseActivity activity;
	private final String message;

	ToastMessageRunnable(BaseActivity baseActivity, String msg) {
		activity = baseActivity;
		message = msg;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
