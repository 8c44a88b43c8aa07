package com.nordavel.powerlifecommon.gui;

import java.io.File;

final class DeleteFileRunnable implements Runnable {

	final MainActivity activity;

	private final String fileName;

	DeleteFileRunnable(MainActivity a, String fn) {
		activity = a;
		fileName = fn;
	}

	@Override
	public final void run() {
		File temp = new File(activity.getFilesDir(), fileName);
		if (temp.exists()) {
			temp.delete();
		}
	}
}
