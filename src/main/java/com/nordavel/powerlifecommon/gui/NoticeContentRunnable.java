package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Runnable that get the notice content from server.
 * 
 */
final class NoticeContentRunnable implements Runnable {

	/** Used internally. */
	final NoticeActivity activity;

	/**
	 * Constructor of NoticeContentRunnable.
	 * 
	 * @param a
	 *            NoticeActivity
	 */
	NoticeContentRunnable(NoticeActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", activity.noticeId);
			activity.webService = new SoapRequest(
					"http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS",
					json.toString(), "activeInfoDetail",
					"http://webservice.service.system.dlsh.syit.com",
					"jsonString");
			String result = activity.webService.getResult();
			if (result != null && !"{}".equals(result)
					&& !"anyType{}".equals(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject = jsonObject.getJSONObject("resultSet");
					FileWriter fileWriter = new FileWriter(new File(
							"/sdcard/notice.html"));
					fileWriter.write("<meta http-equiv='content-type' content='text/html; charset=utf-8'/>"
							+ "<body style='color:#FFFFFF'>"
							+ jsonObject.getString("content") + "</body>");
					fileWriter.flush();
					fileWriter.close();
					Log.v("app.debug", "==========content:==========="
							+ activity.noticeContent);
					new Handler(Looper.getMainLooper())
							.post(new NoticeLoadTask(this));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				new Handler(Looper.getMainLooper())
						.post(new NoticeFailedRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
