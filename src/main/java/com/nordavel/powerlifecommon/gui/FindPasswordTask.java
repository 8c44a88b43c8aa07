/*
 * Looks up a lost password in the background. run() sends the activity's loginAccount, its
 * userNumber and a Base64 copy of its password as JSON to the findPWD SOAP operation, then reads
 * errorcode from the reply. A nonzero code removes dialog 7 and passes the code to showErrorCode.
 * Code 0 copies resultset.pwd into draftText and posts FindPasswordSuccessRunnable to the main
 * looper. A missing, empty or unparsable reply posts FindPasswordFailedRunnable instead.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Runnable that finds your lost password.
 * 
 */
final class FindPasswordTask implements Runnable {

	/** Used internally. */
	final ForgetPassword activity;

	/**
	 * Constructor of FindPasswordTask.
	 * 
	 * @param fp
	 *            ForgetPassword
	 */
	FindPasswordTask(ForgetPassword fp) {
		activity = fp;
	}

	@Override
	public final void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("loginId", activity.loginAccount);
			json.put("consNo", activity.userNumber);
			// The password is sent as Base64 of its bytes in the default charset, with NO_WRAP so
			// no line breaks end up inside the JSON value.
			json.put("pwd", Base64.encodeToString(activity.password.getBytes(), Base64.NO_WRAP));
			activity.webService = new SoapRequest(
					"http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS",
					json.toString(), "findPWD",
					"http://webservice.service.system.dlsh.syit.com",
					"jsonString");
			String result = activity.webService.getResult();
			// A null result and the texts "{}" and "anyType{}" all count as an empty reply and
			// lead to the failure runnable.
			if (result != null && !"{}".equals(result)
					&& !"anyType{}".equals(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String error = jsonObject.getString("errorcode");
					if (!"0".equals(error)) {
						activity.removeDialog(7);
						activity.showErrorCode(error);
					} else {
						// 只有成功的回应带有resultset
						jsonObject = jsonObject.getJSONObject("resultset");
						// draftText has to be set before the post, because
						// FindPasswordSuccessRunnable reads it when it builds its message.
						activity.draftText = jsonObject.getString("pwd");
						activity.removeDialog(7);
						new Handler(Looper.getMainLooper())
								.post(new FindPasswordSuccessRunnable(this));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					new Handler(Looper.getMainLooper())
							.post(new FindPasswordFailedRunnable(this));
				}
			} else {
				new Handler(Looper.getMainLooper())
						.post(new FindPasswordFailedRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
