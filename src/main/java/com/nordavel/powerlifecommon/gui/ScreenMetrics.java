/*
 * Caches the display density and pixel size in static fields shared by the whole process, and
 * resets two retry counters on each call to applyScreenMetrics.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
	public static boolean metricsLoaded = false;
	public static boolean layoutReady = false;
	public static boolean fullscreen = false;
	public static int dpi = 0;
	public static float density = 0.0F;
	public static int screenHeight = 0;
	public static int screenWidth = 0;
	public static int retryCount = 0;
	public static int retryIndex = 0;

	public static void applyScreenMetrics(Activity activity) {
		DisplayMetrics metrics;
		// read the display metrics only once
		if ((density == 0.0F) || (screenWidth == 0) || (screenHeight == 0)) {
			metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = metrics.density;
			screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;
			System.out.println("screenHeight = " + screenHeight);
			System.out.println("screenWidth = " + screenWidth);
			System.out.println("screenDensity = " + density);
			System.out.println("densityDpi" + metrics.densityDpi);
			System.out.println("density = " + metrics.density);
		}
		// Both counters are reset on every call, whether or not metrics were read.
		retryIndex = 0;
		retryCount = 0;
	}
}
