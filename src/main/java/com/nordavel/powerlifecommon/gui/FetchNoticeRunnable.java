/*
 * Fetches the latest system notice from the SOAP web service and stores its id and name in the
 * SET_INFO preferences under NOTICE_ID and NOTICE_NAME. The request object, and later the
 * preferences, are kept on the WelcomeActivity. Nothing is stored unless the service's WSDL
 * address answers with HTTP 200 and the result is not empty. It makes blocking network calls, so
 * it belongs off the UI thread.
 */
package com.nordavel.powerlifecommon.gui;

import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.region.DebugLog;
import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.webservice.SoapRequest;
import android.content.Context;

/**
 * 获取服务器最新系统公告的Runnable
 * 
 */
final class FetchNoticeRunnable implements Runnable {
	final WelcomeActivity activity;

	FetchNoticeRunnable(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public final void run() {
		try {
			DebugLog.logDebug("AppLog", "service请求正在进行");
			// 用JSONString要求的固定格式初始化请求对象
			activity.webService = new SoapRequest("http://ws.example/DLSH_ADM/services/outsideWS", "{a:1}", "activeInfo",
					"http://webservice.service.system.dlsh.example", "jsonString");
			// 获得请求结果字符串
			String jsonString = activity.webService.getResult();
			DebugLog.logDebug("AppLog", "service请求结果json>>" + jsonString);

			// 先判断网址访问是否能够得到回应，回应码是否为200
			int code = UrlStatusChecker.getResponseCode("http://ws.example/DLSH_ADM/services/outsideWS?wsdl");
			// A null result, "{}" or "anyType{}" means no notice came back; any of these, or a
			// response code other than 200, leaves the stored notice as it was.
			if (code == 200 && jsonString != null && !"{}".equals(jsonString) && !"anyType{}".equals(jsonString)) {
				// 将通知信息保存到本地
				JSONObject jObject = new JSONObject(jsonString);
				// 得到最新通知的字符串
				JSONObject resultJson = jObject.getJSONObject("resultSet");
				String mId = resultJson.getString("id");
				String mName = resultJson.getString("name");
				// 加载SharedPreferences
				activity.settings = activity.getSharedPreferences("SET_INFO", Context.MODE_PRIVATE);
				// Both keys go into one edit and are written with commit, so the saved id and name
				// always come from the same response.
				activity.settings.edit().putString("NOTICE_NAME", mName).putString("NOTICE_ID", mId).commit();
			}

		} catch (JSONException e) {
			// A response that is not JSON, or that has no resultSet, id or name, lands here and
			// keeps the old notice.
			e.printStackTrace();
		}
	}
}
