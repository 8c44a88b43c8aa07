/*
 * Sets up ad callbacks. run() gives the banner view a BannerAdListener, then asks SpotManager to
 * show a spot ad that reports to a SpotAdListener; both listeners hold this runnable.
 */
package com.nordavel.powerlifecommon.gui;

import net.youmi.android.banner.AdView;
import net.youmi.android.spot.SpotManager;

final class AdShowRunnable implements Runnable {

	final MainActivity activity;

	private final AdView adView;

	AdShowRunnable(MainActivity a, AdView v) {
		activity = a;
		adView = v;
	}

	@Override
	public final void run() {
		// Listen to the advertisements.
		adView.setAdListener(new BannerAdListener(this));
		SpotManager.getInstance(activity).showSpotAds(activity,
				new SpotAdListener(this));
	}

}
