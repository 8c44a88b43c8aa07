/*
 * Changes the password of the account held in MainTainMessage, in the background. run() builds
 * JSON from loginId, the Base64-encoded old and new passwords and flag "2". It stores the JSON in
 * requestJson and sends it to the updatePWD SOAP operation. Errorcode 0 posts
 * UpdatePasswordSuccessRunnable. A nonzero code posts UpdatePasswordDismissRunnable and calls
 * showErrorCode. A null, empty or unparsable reply posts UpdatePasswordFailedRunnable. Every
 * outcome posts a main-thread step that removes dialog 7.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdatePasswordRunnable implements Runnable {

	/** Used internally. */
	final MainTainMessage message;

	/**
	 * Constructor of UpdatePasswordRunnable.
	 * 
	 * @param m
	 *            MainTainMessage
	 */
	UpdatePasswordRunnable(MainTainMessage m) {
		message = m;
	}

	@Override
	public final void run() {
		// Built as a JSON object so that user input is escaped.
		JSONObject params = new JSONObject();
		try {
			params.put("userNo", String.valueOf(message.loginId));
			params.put("passwd", Base64.encodeToString(message.oldPassword.getBytes(), Base64.NO_WRAP));
			params.put("newPasswd", Base64.encodeToString(message.newPassword.getBytes(), Base64.NO_WRAP));
			params.put("flag", "2");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If one of the puts throws, the request still goes out carrying only the fields added
		// before the exception.
		message.requestJson = params.toString();
		message.webService = new SoapRequest(
				"http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS",
				message.requestJson, "updatePWD",
				"http://webservice.service.system.dlsh.syit.com", "jsonString");
		String result = message.webService.getResult();
		if (result != null && !"{}".equals(result)
				&& !"anyType{}".equals(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String error = jsonObject.getString("errorcode");
				if (!"0".equals(error)) {
					new Handler(Looper.getMainLooper())
							.post(new UpdatePasswordDismissRunnable(this));
					// showErrorCode is called directly on this background thread, while the dialog
					// removal goes through the posted runnable.
					message.showErrorCode(error);
				} else {
					new Handler(Looper.getMainLooper())
							.post(new UpdatePasswordSuccessRunnable(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				new Handler(Looper.getMainLooper())
						.post(new UpdatePasswordFailedRunnable(this));
			}
		} else {
			new Handler(Looper.getMainLooper())
					.post(new UpdatePasswordFailedRunnable(this));
		}
	}

}
