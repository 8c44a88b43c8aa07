/*
 * Deletes the named file from the activity's private files directory on whatever thread runs it;
 * if the file does not exist, nothing happens.
 */
package com.nordavel.powerlifecommon.gui;

import java.io.File;

final class DeleteFileRunnable implements Runnable {

	final MainActivity activity;

	private final String fileName;

	DeleteFileRunnable(MainActivity a, String fileName) {
		activity = a;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		File file = new File(activity.getFilesDir(), fileName);
		if (file.exists()) {
			file.delete();
		}
	}
}
