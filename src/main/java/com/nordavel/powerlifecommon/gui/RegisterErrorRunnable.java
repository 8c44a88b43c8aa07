/*
 * Posted to the main looper when registration returns a non-zero errorcode. It removes dialog 7
 * from the RegisterMessage screen and passes the stored code to showErrorCode.
 */
package com.nordavel.powerlifecommon.gui;

final class RegisterErrorRunnable implements Runnable {
	final RegisterRunnable registerRunnable;
	private final String errorCode;
	RegisterErrorRunnable(RegisterRunnable registerRunnable, String errorCode) {
		this.registerRunnable = registerRunnable;
		this.errorCode = errorCode;
	}

	@Override
	public final void run() {
		this.registerRunnable.message.removeDialog(7);
		this.registerRunnable.message.showErrorCode(this.errorCode);
	}
}
