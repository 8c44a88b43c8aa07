/*
 * Runs on the main thread after the praise service returns errorcode 0. It removes dialog 7 and
 * then shows a short success toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

/**
 * 
 * 提交表扬成功的Runnable
 */
final class PraiseSuccessRunnable implements Runnable {
	final PraiseSubmitRunnable praiseRunnable;

	PraiseSuccessRunnable(PraiseSubmitRunnable praiseSubmitRunnable) {
		praiseRunnable = praiseSubmitRunnable;
	}

	@Override
	public final void run() {
		praiseRunnable.activity.removeDialog(7);
		Toast.makeText(praiseRunnable.activity, "提交成功", Toast.LENGTH_SHORT).show();
	}
}
