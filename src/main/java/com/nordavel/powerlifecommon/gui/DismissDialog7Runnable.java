/*
 * Removes managed dialog 7 from the given activity when run; removeDialog dismisses it and drops
 * the saved instance, so a later showDialog(7) builds it anew.
 */
package com.nordavel.powerlifecommon.gui;

/**
 * 关闭对话框用的Runnable，关闭7号对话框
 * 
 */
final class DismissDialog7Runnable implements Runnable {
	final SubscribeAndUnsubscribe activity;

	DismissDialog7Runnable(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void run() {
		activity.removeDialog(7);
	}
}
