/*
 * On tap, sends the Send screen's message as a text to a fixed service number. The send status
 * comes back as a broadcast with the SMS_SENT action, which a newly registered SmsSentReceiver
 * picks up.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 短信发送按钮点击事件监听器
 * 
 */
final class SendSmsClickListener implements OnClickListener {
	/**
	 * Both the PendingIntent and the receiver's IntentFilter use this action; if the two strings
	 * differed, the receiver would never hear the result.
	 */
	static final String SMS_SENT = "com.nordavel.powerlifecommon.SMS_SENT";
	final Send send;

	SendSmsClickListener(Send send) {
		this.send = send;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(send, "短信发送中......", Toast.LENGTH_SHORT).show();
		// sendTextMessage broadcasts the sent status to SmsSentReceiver, which tells the user the
		// result.
		PendingIntent pi = PendingIntent.getBroadcast(send, 0, new Intent(SMS_SENT), 0);
		send.registerReceiver(new SmsSentReceiver(send), new IntentFilter(SMS_SENT));
		SmsManager smsManager = SmsManager.getDefault();
		// 发送短信,号码95598
		smsManager.sendTextMessage("95598", null, send.message, pi, null);
	}
}
