/*
 * Fetches one notice in the background. run() sends noticeId as JSON to the activeInfoDetail SOAP
 * operation and takes resultSet.content from the reply. It writes that content to notice.html in
 * the activity's files directory, wrapped in a UTF-8 meta tag and a body with white text. After
 * the write it posts NoticeLoadTask to the main looper. A null or empty reply, a JSON error or a
 * write error posts NoticeFailedRunnable instead.
 */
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
				FileWriter fileWriter = null;
				try {
					JSONObject jsonObject = new JSONObject(result);
					// The key here is resultSet with a capital S, unlike the resultset key that
					// FindPasswordTask reads.
					jsonObject = jsonObject.getJSONObject("resultSet");
					// 写入应用私有目录，其他应用无法改动
					fileWriter = new FileWriter(new File(activity.getFilesDir(),
							"notice.html"));
					fileWriter.write("<meta http-equiv='content-type' content='text/html; charset=utf-8'/>"
							+ "<body style='color:#FFFFFF'>"
							+ jsonObject.getString("content") + "</body>");
					// Flushing pushes the whole page into the file before NoticeLoadTask is
					// queued, because close() runs only later, in finally.
					fileWriter.flush();
					Log.v("app.debug", "==========content:==========="
							+ activity.noticeContent);
					new Handler(Looper.getMainLooper())
							.post(new NoticeLoadTask(this));
				} catch (JSONException e) {
					e.printStackTrace();
					new Handler(Looper.getMainLooper())
							.post(new NoticeFailedRunnable(this));
				} catch (IOException e) {
					e.printStackTrace();
					new Handler(Looper.getMainLooper())
							.post(new NoticeFailedRunnable(this));
				} finally {
					// The writer is closed on every path; it is still null when parsing failed
					// before the file was opened.
					try {
						if (fileWriter != null)
							fileWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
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
