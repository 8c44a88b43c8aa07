/*
 * Logs in an account through the SOAP service "login" operation, reading user ID and password from
 * the activity's input fields. It writes the request, the SoapRequest and the reply back into
 * fields of AdministerAccountActivity. An empty or unparsable reply posts LoginFailedRunnable to
 * the main looper. A parsed reply first posts LoginDismissDialogTask, then either passes a nonzero
 * errorcode to showErrorCode, or saves the account, stores the account type and profile values in
 * configPrefs and finishes the activity. All UI work goes through main-looper Handlers or
 * runOnUiThread, so run can be called from a background thread.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.peltarex.android.region.DebugLog;
import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class AdministerAccountLoginTask implements Runnable {
	AdministerAccountLoginTask(AdministerAccountActivity activity) {
		this.activity = activity;
	}

	final AdministerAccountActivity activity;

	public final void run() {
		// Both inputs are trimmed, so leading or trailing spaces in the password are dropped
		// before it is encoded.
		this.activity.userIdText = this.activity.userIdInput.getText()
				.toString().trim();
		this.activity.passwordText = this.activity.passwordInput.getText()
				.toString().trim();
		// accountMode picks the flag sent: 0 sends flag '1' and 1 sends flag '2'; any other mode
		// leaves loginRequest unchanged from before. JSONObject.quote escapes quotes in the user
		// ID. The password is the Base64 of its default-charset bytes with NO_WRAP, so no line
		// breaks enter the request; for example "abc" becomes YWJj.
		if (this.activity.accountMode == 0){
			this.activity.loginRequest = ("{'userNo':" + JSONObject.quote(this.activity.userIdText)
					+ ",'pwd':'"
					+ Base64.encodeToString(this.activity.passwordText.getBytes(), Base64.NO_WRAP)
					+ "','flag':'1'}");
		}else if (this.activity.accountMode == 1){
			this.activity.loginRequest = ("{'userNo':" + JSONObject.quote(this.activity.userIdText)
					+ ",'pwd':'"
					+ Base64.encodeToString(this.activity.passwordText.getBytes(), Base64.NO_WRAP)
					+ "','flag':'2'}");
		}

		this.activity.webService = new SoapRequest(
				"http://service.example/DLSH_ADM/services/outsideWS",
				this.activity.loginRequest, "login",
				"http://webservice.service.system.backend.example", "jsonString");

		this.activity.loginStatus = this.activity.webService.getResult();
		
		DebugLog.logDebug("powerlife","loginreturn>>>>" + this.activity.loginStatus);

		// A null reply, an empty JSON object and the SOAP "anyType{}" empty value all count as
		// failure, and none of them reaches the parser.
		if ((this.activity.loginStatus == null)
				|| ("{}".equals(this.activity.loginStatus))
				|| ("anyType{}".equals(this.activity.loginStatus))) {
			new Handler(Looper.getMainLooper()).post(new LoginFailedRunnable(this));
		} else {
			try {
				JSONObject resultObj = new JSONObject(this.activity.loginStatus);
				// getString throws JSONException when errorcode is missing, which lands in the
				// catch below and posts the failure runnable instead.
				String errorcode = resultObj.getString("errorcode");

				// The dismiss is posted before errorcode is checked, so the dialog is removed on
				// both the error path and the success path.
				new Handler(Looper.getMainLooper()).post(new LoginDismissDialogTask(this));

				if (!"0".equals(errorcode)){
					this.activity.showErrorCode(errorcode);
				}else{
					// Each getString throws when its key is missing, so a resultset lacking any of
					// these fields is handled as a parse failure and nothing is saved.
					JSONObject accountResult = resultObj.getJSONObject("resultset");	
					String loginId = accountResult.getString("loginId");
					String consName = accountResult.getString("consName");
					String consNo = accountResult.getString("consNo");
					String bindPhone = accountResult.getString("bindPhone");
					String bindEmail = accountResult.getString("bindEmail");
					String address = accountResult.getString("address");
					// The loginName value is discarded; this call only makes a missing loginName
					// throw.
					accountResult.getString("loginName");
					this.activity.saveAccount();
					// ACCOUNT_TYPE records the mode as "1" or "0", matching the flag choice above;
					// commit writes synchronously before the next step.
					if (this.activity.accountMode == 1) {
						this.activity.configPrefs.edit()
								.putString("ACCOUNT_TYPE", "1").commit();
					} else if (this.activity.accountMode == 0) {
						this.activity.configPrefs.edit()
								.putString("ACCOUNT_TYPE", "0").commit();
					}
					this.activity.runOnUiThread(new LoginSuccessToastTask(this));
					
					this.activity.configPrefs
					 .edit()
					 .putBoolean("IS_LOGIN", true)
					 .putString("LOGINID", loginId)
					 .putString("CONSNAME", consName)
					 .putString("CONSNO", consNo)
					 .putString("BINDPHONE", bindPhone)
					 .putString("BINDEMAIL", bindEmail)
					 .putString("ADDRESS", address)
					 .commit();
					 
					  // The profile values are committed before finish, so they are already stored
					  // when the activity closes.
					  this.activity.finish();
				} 
			} catch (JSONException e) {
				e.printStackTrace();
				new Handler(Looper.getMainLooper()).post(new LoginFailedRunnable(this));
			}
		}
	}
}
