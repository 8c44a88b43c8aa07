/*
 * Changes the password through the SOAP "updatePWD" operation for CorrectPassword. The request is
 * built from consNo and the old and new passwords, and stored in draftText. An empty reply or a
 * parse error posts PasswordChangeFailure. A nonzero errorcode posts PasswordDismissDialog and
 * calls showErrorCode, and "0" posts PasswordChangeSuccess, which also closes the activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordChangeTask implements Runnable {
	PasswordChangeTask(CorrectPassword activity){
		this.activity = activity;
	}
	final CorrectPassword activity;

	public final void run() {

		// consNo is inserted as is, without quoting, while both passwords are Base64 of their
		// default-charset bytes with NO_WRAP; for example "abc" becomes YWJj. The flag is always
		// '1'.
		this.activity.draftText = "{'userNo':'"
				+ this.activity.consNo + "','passwd':'"
				+ Base64.encodeToString(this.activity.oldPasswordText.getBytes(), Base64.NO_WRAP)
				+ "','newPasswd':'"
				+ Base64.encodeToString(this.activity.newPasswordText.getBytes(), Base64.NO_WRAP)
				+ "','flag':'1'}";
		this.activity.webService = new SoapRequest(
				"http://service.example/DLSH_ADM/services/outsideWS",
				this.activity.draftText, "updatePWD",
				"http://webservice.service.system.backend.example", "jsonString");
		String result = this.activity.webService.getResult();
		// A null reply, "{}" and the SOAP "anyType{}" empty value are all failures.
		if ((result == null) || ("{}".equals(result))
				|| ("anyType{}".equals(result))) {
			new Handler(Looper.getMainLooper()).post(new PasswordChangeFailure(this));
		} else {
			try {
				JSONObject resultObj = new JSONObject(result);
				String errorcode = resultObj.getString("errorcode");
				if (!"0".equals(errorcode)) {
					new Handler(Looper.getMainLooper()).post(new PasswordDismissDialog(this));
					this.activity.showErrorCode(errorcode);
				} else {
					new Handler(Looper.getMainLooper()).post(new PasswordChangeSuccess(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				new Handler(Looper.getMainLooper()).post(new PasswordChangeFailure(this));
			}
		}
	}
}
