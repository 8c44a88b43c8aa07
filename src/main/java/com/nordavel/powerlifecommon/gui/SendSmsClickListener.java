package com.nordavel.powerlifecommon.gui;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 短信发送按钮点击事件监听器
 * 
 */
final class SendSmsClickListener implements OnClickListener {
	final Send send;

	SendSmsClickListener(Send send) {
		this.send = send;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(send, "短信发送中......", Toast.LENGTH_SHORT).show();
		// The broadcast uses an empty Intent with request code 0 and flags 0. sendTextMessage
		// receives it as the sent-status callback.
		PendingIntent pi = PendingIntent.getBroadcast(send, 0, new Intent(), 0);
		SmsManager smsManager = SmsManager.getDefault();
		// 发送短信,号码95598
		smsManager.sendTextMessage("95598", null, send.message, pi, null);
		Toast.makeText(send, "短信发送成功", Toast.LENGTH_SHORT).show();
	}
}
