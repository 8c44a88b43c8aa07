/*
 * Removes managed dialog 6 from the given activity when run; removeDialog dismisses it and drops
 * the saved instance, so a later showDialog(6) builds it anew.
 */
package com.nordavel.powerlifecommon.gui;

/**
 * 关闭对话框用的Runnable，关闭6号对话框
 * 
 */
final class DismissDialog6Runnable implements Runnable {
	final SubscribeAndUnsubscribe activity;

	DismissDialog6Runnable(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void run() {
		activity.removeDialog(6);
	}
}
