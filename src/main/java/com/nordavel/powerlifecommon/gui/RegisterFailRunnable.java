/*
 * Posted to the main looper when the register call returns no usable reply. It removes dialog 7
 * and shows a registration-failed toast on the RegisterMessage screen.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class RegisterFailRunnable implements Runnable {
	final RegisterRunnable registerRunnable;
	RegisterFailRunnable(RegisterRunnable registerRunnable) {
		this.registerRunnable = registerRunnable;
	}

	@Override
	public final void run() {
		this.registerRunnable.message.removeDialog(7);
		Toast.makeText(this.registerRunnable.message, "注册失败", Toast.LENGTH_SHORT).show();
	}
}
