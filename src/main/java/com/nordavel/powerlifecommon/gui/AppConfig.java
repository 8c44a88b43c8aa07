package com.nordavel.powerlifecommon.gui;

import android.os.Environment;

public final class AppConfig {
	public static String appDataDir = Environment
			.getExternalStorageDirectory() + "/powerhall";
	public static boolean primaryFlag = true;
	public static boolean secondaryFlag = true;
	public static boolean tertiaryFlag = true;
	public static boolean extraFlag = false;
	public static int versionMode = 1;
}
