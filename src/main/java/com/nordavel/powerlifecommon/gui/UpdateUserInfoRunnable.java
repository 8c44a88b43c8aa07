/*
 * Updates the profile held in MainTainMessage, in the background. run() puts loginId, realName,
 * telephone, email and address as strings, plus the Base64-encoded password, into JSON. It stores
 * that JSON in requestJson and sends it to the updateUserInfo SOAP operation. Errorcode 0 posts
 * UpdateUserInfoSuccessRunnable. A nonzero code posts UpdateUserInfoDismissRunnable and calls
 * showErrorCode. A null, empty or unparsable reply posts UpdateUserInfoFailedRunnable.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateUserInfoRunnable implements Runnable {

	/** Used internally. */
	final MainTainMessage message;

	/**
	 * Constructor of UpdateUserInfoRunnable.
	 * 
	 * @param m
	 *            MainTainMessage
	 */
	UpdateUserInfoRunnable(MainTainMessage m) {
		message = m;
	}

	@Override
	public final void run() {
		// Built as a JSON object so that user input is escaped.
		JSONObject params = new JSONObject();
		try {
			params.put("loginId", String.valueOf(message.loginId));
			params.put("loginName", String.valueOf(message.realName));
			params.put("bindPhone", String.valueOf(message.telephone));
			params.put("bindEmail", String.valueOf(message.email));
			params.put("address", String.valueOf(message.address));
			// The password goes out as Base64 of its default-charset bytes with NO_WRAP, so the
			// encoded value has no line breaks inside the JSON string.
			params.put("pwd", Base64.encodeToString(message.password.getBytes(), Base64.NO_WRAP));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If one of the puts throws, the JSON stored and sent holds only the fields added before
		// the exception.
		message.requestJson = params.toString();
		message.webService = new SoapRequest(
				"http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS",
				message.requestJson, "updateUserInfo",
				"http://webservice.service.system.dlsh.syit.com", "jsonString");
		String result = message.webService.getResult();
		// A null result and the texts "{}" and "anyType{}" are all treated as no reply and end in
		// the failure runnable.
		if (result != null && !"{}".equals(result)
				&& !"anyType{}".equals(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String error = jsonObject.getString("errorcode");
				if (!"0".equals(error)) {
					new Handler(Looper.getMainLooper())
							.post(new UpdateUserInfoDismissRunnable(this));
					message.showErrorCode(error);
				} else {
					new Handler(Looper.getMainLooper())
							.post(new UpdateUserInfoSuccessRunnable(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				new Handler(Looper.getMainLooper())
						.post(new UpdateUserInfoFailedRunnable(this));
			}
		} else {
			new Handler(Looper.getMainLooper())
					.post(new UpdateUserInfoFailedRunnable(this));
		}
	}
}
