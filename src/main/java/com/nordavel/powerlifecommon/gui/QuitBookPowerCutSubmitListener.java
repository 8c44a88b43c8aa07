/*
 * Sends the power-cut unsubscribe request when clicked. The body holds the consumer number, email
 * and record id with fixed flags: mobileSub off and emailSub on. It goes to the quitPowerCut
 * operation through a new SoapRequest stored in webService.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class QuitBookPowerCutSubmitListener implements View.OnClickListener {
	final QuitBookPowerCutActivity activity;
	QuitBookPowerCutSubmitListener(final QuitBookPowerCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Unlike the account unsubscribe listener, dialog 7 is shown here before the request body
		// is built.
		activity.showDialog(7);
		activity.pendingText = "{'consNo':'" + activity.consNo + "','email':'" + activity.email + "','mobileSub':'"
				+ "off" + "','emailSub':'" + "on" + "','id':'" + activity.recordId + "'}";
		activity.webService = new SoapRequest("http://service.example/DLSH_ADM/services/outsideWS", activity.pendingText,
				"quitPowerCut", "http://webservice.service.example",
				"jsonString");
		final String result = activity.webService.getResult();
		Log.d("quitbookcut=====jsonString", String.valueOf(result));
		if ((result != null) && !"".equals(result)) {
			try {
				final JSONObject jsonObject = new JSONObject(result);
				final String bookQuitBookResult = jsonObject.getString("errorcode");
				// An errorcode of 0 toasts success, finishes the screen and posts
				// QuitBookPowerCutDismissRunnable; other codes go to showErrorCode.
				if ("0".equals(bookQuitBookResult)) {
					Toast.makeText(activity, "退订成功......", Toast.LENGTH_SHORT).show();
					activity.finish();
					new Handler(Looper.getMainLooper()).post(new QuitBookPowerCutDismissRunnable(this));
				}
				else {
					activity.showErrorCode(bookQuitBookResult);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.removeDialog(7);
				Toast.makeText(activity, "退订失败,请稍候再试!!", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(activity, "退订失败,请稍候再试!!", Toast.LENGTH_SHORT).show();
			final Intent intent = new Intent(activity, PowerCutInfoActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
