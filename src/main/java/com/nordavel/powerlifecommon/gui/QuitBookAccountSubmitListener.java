/*
 * Sends the account unsubscribe request when the submit view is clicked. The body is a
 * single-quoted JSON string in pendingText with the consumer number, email, mobile, both
 * subscription flags, subscriptTime, record id and member id. It goes to the quitChangeBill
 * operation through a new SoapRequest stored in webService. An errorcode of 0 toasts success and
 * finishes the screen; other codes go to showErrorCode.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class QuitBookAccountSubmitListener implements View.OnClickListener {
	final QuitBookAccoutActivity activity;
	QuitBookAccountSubmitListener(final QuitBookAccoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// 拼手机号码邮箱是否订阅日期
		activity.pendingText = "{'consNo':'" + activity.consNo + "','email':'" + activity.email + "','mobile':'"
				+ activity.mobile + "','emailSub':'" + activity.emailsub + "','mobileSub':'" + activity.mobilesub
				+ "','subscriptTime':'" + activity.subscriptTime + "','id':'" + activity.recordId + "','mid':'"
				+ activity.memberId + "'}";
		activity.webService = new SoapRequest("http://service.example/DLSH_ADM/services/outsideWS", activity.pendingText,
				"quitChangeBill", "http://webservice.service.example",
				"jsonString");
		// Dialog 7 is shown after the request object is built and before the result is read.
		activity.showDialog(7);
		final String result = activity.webService.getResult();
		Log.d("quitbookaccount==jsonString", String.valueOf(result));
		// Null and empty replies both count as no reply, and fall back to refreshView like an
		// unparsable one.
		if ((result != null) && !"".equals(result)) {
			try {
				final JSONObject jsonObject = new JSONObject(result);
				final String errorCode = jsonObject.getString("errorcode");
				if ("0".equals(errorCode)) {
					Toast.makeText(activity, "退订成功......", Toast.LENGTH_SHORT).show();
					activity.finish();
					// The dismissal is posted rather than run inline, so dialog 7 is removed on a
					// later main-looper pass after finish has been called.
					new Handler(Looper.getMainLooper()).post(new QuitBookAccountDismissRunnable(
							QuitBookAccountSubmitListener.this));
				}
				else {
					activity.showErrorCode(errorCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.refreshView();
			}
		}
		else {
			activity.refreshView();
		}
	}
}
