/*
 * Posted by OpinionSubmitRunnable when the service returns a nonzero error code. It only removes
 * dialog 7 and leaves any message to showErrorCode.
 */
package com.nordavel.powerlifecommon.gui;

/**
 * 针对异常情况，关闭对话框的Runnable
 * 
 */
final class OpinionErrorDismissRunnable implements Runnable {
	final OpinionSubmitRunnable opinionRunnable;

	OpinionErrorDismissRunnable(OpinionSubmitRunnable opinionSubmitRunnable) {
		opinionRunnable = opinionSubmitRunnable;
	}

	@Override
	public final void run() {
		opinionRunnable.activity.removeDialog(7);
	}
}
