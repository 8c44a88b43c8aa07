/*
 * Interprets the stored login reply by parsing loginResult as JSON and reading its errorcode.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseRunnable implements Runnable {
	LoginResponseRunnable(LoginRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			JSONObject json = new JSONObject(this.parent.activity.loginResult);
			String errorcode = json.getString("errorcode");
			(new Handler(Looper.getMainLooper())).post(new LoginDialogDismissRunnable(this));
			// Any errorcode other than "0" removes the dialog and shows a short toast. "0" sets
			// busy, saves the account and opens the query result.
			if (!"0".equals(errorcode)) {
				this.parent.activity.removeDialog(5);
				Toast.makeText(this.parent.activity, "\u8D26\u53F7\u6216\u5BC6\u7801\u9519\u8BEF", Toast.LENGTH_SHORT)
						.show();
			} else {
				this.parent.activity.busy = true;
				PowerInquiryActivity.saveAccount(this.parent.activity);
				PowerInquiryActivity.openQueryResult(this.parent.activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final LoginRunnable parent;

}
