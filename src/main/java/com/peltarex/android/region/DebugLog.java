/*
 * Gates Android debug logging on a flag file under the app storage root.
 */
package com.peltarex.android.region;

import android.util.Log;

import java.io.File;

//debug日志信息记录方法集合

public final class DebugLog {

	private static final String logDir;
	private static final String logFlagFile;
	private static boolean enabled;
	public static void logDebug(String tag, String message) {
		//根据日志记录标志文件，判断是否记录debug日志
		if (enabled) {
			Log.d(tag, message);
		}
	}

	static {
		// Runs once at class load, so creating or deleting EnableLog takes effect only after the
		// process restarts.
		logDir = StoragePaths.appRootDir + "/baochekeyun/";
		logFlagFile = StoragePaths.appRootDir + "/EnableLog";
		//仅当EnableLog标志文件存在时输出debug日志
		enabled = true;
		if (new File(logFlagFile).exists()) {
			enabled = true;
		} else {
			enabled = false;
		}
	}
}
