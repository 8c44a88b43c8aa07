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
		activity.selectedAccount = "{'userNo':" + JSONObject.quote(userInput) + ",'pwd':'"
				+ Base64.encodeToString(pwdInput.getBytes(), Base64.NO_WRAP) + "','flag':'1'}";
		activity.webService = new SoapRequest(
				"http://power-service.example/DLSH_ADM/services/outsideWS",
				activity.selectedAccount, "login",
				"http://webservice.service.system.dlsh.example", "jsonString");
		activity.lastInput = activity.webService.getResult();
		if (activity.lastInput == null || "{}".equals(activity.lastInput)
				|| "anyType{}".equals(activity.lastInput))
			(new Handler(Looper.getMainLooper())).post(new LoginFailedRunnable2(
					this));
		else
			(new Handler(Looper.getMainLooper())).post(new LoginResponseRunnable(
					this));
	}

	final PowerInquiryActivity activity;

}
