package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

/**
 * 
 * 提交意见失败的Runnable
 */
final class OpinionFailedRunnable implements Runnable {
	final OpinionSubmitRunnable opinionRunnable;

	OpinionFailedRunnable(OpinionSubmitRunnable opinionSubmitRunnable) {
		opinionRunnable = opinionSubmitRunnable;
	}

	@Override
	public final void run() {
		// Posted when no usable response came back. Dialog 7 is removed before the failure toast.
		opinionRunnable.activity.removeDialog(7);
		Toast.makeText(opinionRunnable.activity, "提交失败", Toast.LENGTH_SHORT).show();
	}
}
