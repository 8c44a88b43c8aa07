/*
 * Fixed external-storage paths for the app root and APK downloads, with createDirs making both if
 * they are absent.
 */
package com.peltarex.android.region;

import android.os.Environment;

import java.io.File;

/**
 * 外部输出出路径设置.
 */

public final class StoragePaths {

	public static final String appRootDir = Environment.getExternalStorageDirectory() + "/powerzhangshang";
	public static final String downloadDir = appRootDir + "/ApkDownload/";

	private static StoragePaths instance;

	public static StoragePaths getInstance() {
		if (null == instance) {
			instance = new StoragePaths();
		}
		return instance;
	}

	private static void ensureDir(String path) {
		File file = new File(path);
		if (!file.exists()) {
			// mkdirs also creates any missing parent directories, so the order of the calls in
			// createDirs does not matter.
			file.mkdirs();
		}
	}

	public static void createDirs() {
		ensureDir(appRootDir);
		ensureDir(downloadDir);
	}
}
