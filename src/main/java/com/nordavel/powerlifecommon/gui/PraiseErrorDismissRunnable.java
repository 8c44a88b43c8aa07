/*
 * Posted by PraiseSubmitRunnable when the service returns a nonzero error code. It only removes
 * dialog 7 and leaves any message to showErrorCode.
 */
package com.nordavel.powerlifecommon.gui;

/**
 * 针对异常情况，关闭对话框的Runnable
 * 
 */
final class PraiseErrorDismissRunnable implements Runnable {
	final PraiseSubmitRunnable praiseRunnable;

	PraiseErrorDismissRunnable(PraiseSubmitRunnable praiseSubmitRunnable) {
		praiseRunnable = praiseSubmitRunnable;
	}

	@Override
	public final void run() {
		praiseRunnable.activity.removeDialog(7);
	}
}
