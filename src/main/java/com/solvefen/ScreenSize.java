/*
 * Reports the size of the activity's default display as a two-element pixel array, width first.
 */
package com.solvefen;

import android.app.Activity;
import android.util.DisplayMetrics;

// 屏幕尺寸
public final class ScreenSize {

	/** 返回屏幕的宽和高（像素） */
	public static int[] getSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// The values follow the current orientation, so width and height swap when the screen
		// rotates.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
