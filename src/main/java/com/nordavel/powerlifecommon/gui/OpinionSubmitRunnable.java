/*
 * Sends the opinion form from AdvicePraiseActivity to the web service's opinion method and reports
 * the outcome on the main thread. It builds the request JSON from the activity's fields and waits
 * for the SOAP result on the current thread. It then posts OpinionFailedRunnable,
 * OpinionErrorDismissRunnable or OpinionSuccessRunnable through a main-looper Handler, and each of
 * these removes dialog 7.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.webservice.SoapRequest;

/**
 * 提交意见的Runnable
 * 
 */
final class OpinionSubmitRunnable implements Runnable {
	final AdvicePraiseActivity activity;

	OpinionSubmitRunnable(AdvicePraiseActivity advicePraiseActivity) {
		activity = advicePraiseActivity;
	}

	@Override
	public final void run() {
		// 用户输入的值经过转义，避免引号破坏请求格式
		String json = "{'consNo':" + JSONObject.quote(String.valueOf(activity.consNo)) + ",'linkMan':"
				+ JSONObject.quote(String.valueOf(activity.adviceLinkName)) + ",'linkPhone':"
				+ JSONObject.quote(String.valueOf(activity.advicePhone)) + ",'opinContent':"
				+ JSONObject.quote(String.valueOf(activity.adviceContent)) + "}";

		// The body mixes single-quoted keys with the double-quoted values from quote(). For
		// example, consNo 123 becomes 'consNo':"123", and a null field becomes the quoted text
		// "null".
		activity.webService = new SoapRequest("http://ws.example/DLSH_ADM/services/outsideWS", json, "opinion",
				"http://webservice.service.system.dlsh.example", "jsonString");
		String result = activity.webService.getResult();

		// 判断是否访问service前端并传输数据成功
		if (result == null || "{}".equals(result) || "anyType{}".equals(result)) {
			// The failure task is posted rather than run here because dialogs and toasts must be
			// handled on the main thread.
			new Handler(Looper.getMainLooper()).post(new OpinionFailedRunnable(this));
		} else {
			try {
				// 获得回应码
				String errorCode = new JSONObject(result).getString("errorcode");
				// 判断是否访问service后端并传输数据成功
				if (!"0".equals(errorCode)) {
					// Any errorcode other than "0", such as "1", counts as a rejection. Dialog 7
					// is removed on the main thread, while showErrorCode is called directly from
					// this thread.
					new Handler(Looper.getMainLooper()).post(new OpinionErrorDismissRunnable(this));
					// 提交保存失败
					activity.showErrorCode(errorCode);
				} else {
					// 提交保存成功，在手机上显示发送成功
					new Handler(Looper.getMainLooper()).post(new OpinionSuccessRunnable(this));
				}

			} catch (JSONException e) {
				// A body that is not JSON, or has no errorcode field, is handled like having no
				// response at all.
				e.printStackTrace();
				new Handler(Looper.getMainLooper()).post(new OpinionFailedRunnable(this));
			}
		}

	}
}
