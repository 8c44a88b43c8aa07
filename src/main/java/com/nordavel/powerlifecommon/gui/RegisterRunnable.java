/*
 * Registers an account from the fields held by RegisterMessage. The request body is a
 * single-quoted JSON string built in message.buffer. It carries the login id, consumer number,
 * real name, phone, email and address, with both passwords Base64-encoded, and goes to the
 * register operation through a SoapRequest. Results reach the screen only through main-looper
 * posts: RegisterErrorRunnable, RegisterSuccessRunnable or RegisterFailRunnable.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.peltarex.android.region.DebugLog;
import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterRunnable implements Runnable {
	final RegisterMessage message;
	RegisterRunnable(final RegisterMessage message) {
		this.message = message;
	}

	@Override
	public final void run() {
		// 构造请求的JSON数据
		message.buffer = new StringBuffer();
		// NO_WRAP keeps each encoded password on one line, so no line break lands inside a JSON
		// value. getBytes uses the platform default charset.
		message.buffer.append("{'loginId':'").append(message.loginAccount).append("','pwd':'")
				.append(Base64.encodeToString(message.password1.getBytes(), Base64.NO_WRAP)).append("','consNo':'")
				.append(message.userNumber).append("','loginName':'")
				.append(message.realName).append("','bindPhone':'")
				.append(message.phoneNumber).append("','bindEmail':'")
				.append(message.email).append("','address':'")
				.append(message.address).append("','conspwd':'")
				.append(Base64.encodeToString(message.password3.getBytes(), Base64.NO_WRAP)).append("'}");
		// 调用webservice
		message.webService = new SoapRequest("http://service.example/DLSH_ADM/services/outsideWS", message.buffer.toString(),
				"register", "http://webservice.service.example",
				"jsonString");
		final String jsonString = message.webService.getResult();
		DebugLog.logDebug("nordavel", "str1>>>" + jsonString);
		// null, {} and anyType{} all count as no reply and lead to RegisterFailRunnable.
		if ((jsonString != null) && !"{}".equals(jsonString) && !"anyType{}".equals(jsonString)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonString);
				final String errorCodeString = jsonObject.getString("errorcode");
				// Any errorcode other than the string 0 is handed to RegisterErrorRunnable along
				// with the code.
				if (!"0".equals(errorCodeString)) {
					new Handler(Looper.getMainLooper()).post(
						new RegisterErrorRunnable(this, errorCodeString));
				}
				else {
					new Handler(Looper.getMainLooper()).post(new RegisterSuccessRunnable(this));
				}
			} catch (final JSONException e) {
				// A reply that fails to parse, or lacks errorcode, is only logged. No runnable is
				// posted, so none of the dialog-removing paths runs.
				e.printStackTrace();
			}
		}
		else {
			new Handler(Looper.getMainLooper()).post(new RegisterFailRunnable(this));
		}
	}
}
