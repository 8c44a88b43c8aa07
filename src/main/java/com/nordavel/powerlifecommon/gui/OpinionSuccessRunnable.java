/*
 * Runs on the main thread after the opinion service returns errorcode 0. It removes dialog 7 and
 * then shows a short success toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

/**
 * 
 * 提交意见成功的Runnable
 */
final class OpinionSuccessRunnable implements Runnable {
	final OpinionSubmitRunnable opinionRunnable;

	OpinionSuccessRunnable(OpinionSubmitRunnable opinionSubmitRunnable) {
		opinionRunnable = opinionSubmitRunnable;
	}

	@Override
	public final void run() {
		opinionRunnable.activity.removeDialog(7);
		Toast.makeText(opinionRunnable.activity, "提交成功", Toast.LENGTH_SHORT).show();
	}
}
