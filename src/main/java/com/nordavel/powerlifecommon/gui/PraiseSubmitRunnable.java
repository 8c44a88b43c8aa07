/*
 * Sends the praise form from AdvicePraiseActivity to the web service's praiseInfo method and
 * reports the outcome on the main thread. The request JSON is built from the activity's fields and
 * the reply checkbox, logged, and sent with a SOAP call whose result is awaited on this thread. A
 * null or empty-looking result, an unparsable body or a nonzero errorcode each lead to dialog 7
 * being removed by a posted task, and errorcode "0" posts the success toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.webservice.SoapRequest;

/**
 * 提交表扬的Runnable
 * 
 */
final class PraiseSubmitRunnable implements Runnable {
	final AdvicePraiseActivity activity;

	PraiseSubmitRunnable(AdvicePraiseActivity advicePraiseActivity) {
		activity = advicePraiseActivity;
	}

	@Override
	public final void run() {
		// 用户输入的值经过转义，避免引号破坏请求格式
		String json = "{'consNo':" + JSONObject.quote(String.valueOf(activity.consNo)) + ",'linkMan':"
				+ JSONObject.quote(String.valueOf(activity.praiseLinkName)) + ",'linkPhone':"
				+ JSONObject.quote(String.valueOf(activity.praisePhone)) + ",'praiseContent':"
				+ JSONObject.quote(String.valueOf(activity.praiseContent)) + ",'praisePerDep':"
				+ JSONObject.quote(String.valueOf(activity.praiseName)) + ",'restoreFlag':'"
				+ activity.replyCheckBox.isChecked() + "'}";

		// restoreFlag is written as the quoted text 'true' or 'false' from the reply checkbox, so
		// the service receives a string rather than a JSON boolean; the whole body is logged under
		// the tag praiseparams.
		Log.d("praiseparams", json);

		activity.webService = new SoapRequest("http://ws.example/DLSH_ADM/services/outsideWS", json, "praiseInfo",
				"http://webservice.service.system.dlsh.example", "jsonString");
		String result = activity.webService.getResult();

		// 判断是否访问service前端并传输数据成功
		if (result == null || "{}".equals(result) || "anyType{}".equals(result)) {
			// The failure task goes through a main-looper Handler because the dialog and toast
			// must be touched on the main thread.
			new Handler(Looper.getMainLooper()).post(new PraiseFailedRunnable(this));
		} else {
			try {
				// 获得回应码
				String errorCode = new JSONObject(result).getString("errorcode");
				// 判断是否访问service后端并传输数据成功
				if (!"0".equals(errorCode)) {
					// 提交保存失败
					activity.showErrorCode(errorCode);
					// Here showErrorCode runs before the dismiss task is posted, the reverse of
					// the opinion flow; either way, dialog 7 ends up removed.
					new Handler(Looper.getMainLooper()).post(new PraiseErrorDismissRunnable(this));
				} else {
					// 提交保存成功，在手机上显示发送成功
					new Handler(Looper.getMainLooper()).post(new PraiseSuccessRunnable(this));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A body that is not JSON, or has no errorcode field, is handled like having no
				// response.
				new Handler(Looper.getMainLooper()).post(new PraiseFailedRunnable(this));
			}
		}
	}
}
