/*
 * Spot ad callback that only writes an info log line under the tag SpotAd for a click, a failed
 * show and a successful show.
 */
package com.nordavel.powerlifecommon.gui;

import android.util.Log;

import net.youmi.android.spot.SpotDialogLinstener;

final class SpotAdListener implements SpotDialogLinstener {

	final AdShowRunnable task;

	SpotAdListener(AdShowRunnable t) {
		task = t;
	}

	@Override
	public final void onClicked() {
		Log.i("SpotAd", "点击");

	}

	@Override
	public final void onShowFailed() {
		Log.i("SpotAd", "展示失败");

	}

	@Override
	public final void onShowSuccess() {
		Log.i("SpotAd", "展示成功");
	}

}
