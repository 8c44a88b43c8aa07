package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

/**
 * 
 * 提交表扬失败的Runnable
 */
final class PraiseFailedRunnable implements Runnable {
	final PraiseSubmitRunnable praiseRunnable;

	PraiseFailedRunnable(PraiseSubmitRunnable praiseSubmitRunnable) {
		praiseRunnable = praiseSubmitRunnable;
	}

	@Override
	public final void run() {
		// Posted when no usable response came back. Dialog 7 is removed before the failure toast.
		praiseRunnable.activity.removeDialog(7);
		Toast.makeText(praiseRunnable.activity, "提交失败", Toast.LENGTH_SHORT).show();
	}
}
