/*
 * Performs the login call and hands the reply to the main thread. It builds the request from
 * accountInput and passwordInput and sends it through SoapRequest. The raw reply is stored in
 * loginResult. It then posts InquiryLoginFailedRunnable when the reply counts as empty, or
 * LoginResponseRunnable otherwise. Posting through a main-looper Handler lets this run on a worker
 * thread.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONObject;

final class LoginRunnable implements Runnable {
	LoginRunnable(PowerInquiryActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		String userInput = this.activity.accountInput.getText().toString();
		String pwdInput = this.activity.passwordInput.getText().toString();
		// The user number is escaped with JSONObject.quote. The password is sent as Base64 of its
		// bytes in the default charset, with no line breaks.
		activity.loginRequest = "{'userNo':" + JSONObject.quote(userInput) + ",'pwd':'"
				+ Base64.encodeToString(pwdInput.getBytes(), Base64.NO_WRAP) + "','flag':'1'}";
		activity.webService = new SoapRequest(
				"http://power-service.example/DLSH_ADM/services/outsideWS",
				activity.loginRequest, "login",
				"http://webservice.service.system.dlsh.example", "jsonString");
		activity.loginResult = activity.webService.getResult();
		// null, "{}" and "anyType{}" all count as no reply.
		if (activity.loginResult == null || "{}".equals(activity.loginResult)
				|| "anyType{}".equals(activity.loginResult))
			(new Handler(Looper.getMainLooper())).post(new InquiryLoginFailedRunnable(
					this));
		else
			(new Handler(Looper.getMainLooper())).post(new LoginResponseRunnable(
					this));
	}

	final PowerInquiryActivity activity;

}
