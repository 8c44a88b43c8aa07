/*
 * Receives the result of one sent text message: onReceive first unregisters itself from the Send
 * activity, then toasts success for RESULT_OK and failure for any other code.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 短信发送结果接收器：系统发出短信后回报结果，据此提示成功或失败
 * 
 */
final class SmsSentReceiver extends BroadcastReceiver {
	final Send send;

	SmsSentReceiver(Send send) {
		this.send = send;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Unregistering first makes each registration report one result; a further send needs a
		// new registration.
		send.unregisterReceiver(this);
		if (getResultCode() == Activity.RESULT_OK) {
			Toast.makeText(send, "短信发送成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(send, "短信发送失败", Toast.LENGTH_SHORT).show();
		}
	}
}
