package com.nordavel.powerlifecommon.gui;

import android.widget.Toast;

final class RegisterSuccessRunnable implements Runnable {
	final RegisterRunnable message1;
	RegisterSuccessRunnable(RegisterRunnable message) {
		this.message1 = message;
	}

	@Override
	public final void run() {
		this.message1.message.removeDialog(7);
		Toast.makeText(this.message1.message, "注册成功", Toast.LENGTH_SHORT).show();
	}
}
