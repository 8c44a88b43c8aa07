/*
 * Banner ad callback that only writes an info log line under the tag BannerAd for three events: a
 * failed request, a received ad and a banner switch. It changes no state.
 */
package com.nordavel.powerlifecommon.gui;

import android.util.Log;

import net.youmi.android.banner.AdView;
import net.youmi.android.banner.AdViewLinstener;

final class BannerAdListener implements AdViewLinstener {

	final AdShowRunnable task;

	BannerAdListener(AdShowRunnable t) {
		task = t;
	}

	@Override
	public final void onFailedToReceivedAd(AdView adView) {
		Log.i("BannerAd", "请求广告失败");

	}

	@Override
	public final void onReceivedAd(AdView adView) {
		Log.i("BannerAd", "请求广告成功");

	}

	@Override
	public final void onSwitchedAd(AdView adView) {
		Log.i("BannerAd", "广告条切换");

	}

}
