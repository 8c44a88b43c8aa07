/*
 * Posted to the main looper when registration returns errorcode 0. It removes dialog 7 and shows a
 * registration-succeeded toast on the RegisterMessage screen.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class RegisterSuccessRunnable implements Runnable {
	final RegisterRunnable task;
	RegisterSuccessRunnable(RegisterRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.message.removeDialog(7);
		Toast.makeText(this.task.message, "注册成功", Toast.LENGTH_SHORT).show();
	}
}
