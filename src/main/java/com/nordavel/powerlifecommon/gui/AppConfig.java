/*
 * Process-wide static settings: a data directory path under external storage, plus scroll, screen
 * and flag state that any class can read or change.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Environment;

public final class AppConfig {
	public static String appDataDir = Environment
			.getExternalStorageDirectory() + "/powerhall";
	public static boolean scrollForwardEnabled = true;
	public static boolean scrollBackEnabled = true;
	public static boolean tertiaryFlag = true;
	public static boolean scrollLocked = false;
	public static int currentScreen = 1;
}
