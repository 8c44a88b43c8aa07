/*
 * Performs one HTTP GET on a new background thread and hands the response body to a ResultCallback
 * on the thread that constructed the task. execute stores the URL and callback and starts run,
 * which calls requestGet. requestGet writes the body, or an empty string on error, into result and
 * posts a success or failure code to a ResultHandler, which reads result and callback back from
 * this object. Because that handler is created in a field initializer, the task must be
 * constructed on a thread that has a Looper.
 */
package com.solvefen;

import com.peltarex.android.region.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class HttpGetTask implements Runnable {
	ResultCallback callback;
	String result;
	private String url;
	private final int codeZero = 0;
	/**
	 * These codes must match the cases in ResultHandler: 1 reports success and 3 reports failure.
	 */
	private final int failureMessage = 3;
	private final int codeTwo = 2;
	private final int successMessage = 1;
	private ResultHandler handler = new ResultHandler(this);

	public HttpGetTask() {
	}

	/**
	 * Reads until end of stream in 4096-byte chunks and decodes each chunk on its own with the
	 * platform default charset.
	 */
	private static String readStream(InputStream is) throws IOException {
		StringBuffer out = new StringBuffer();
		byte[] b = new byte[4096];
		int n;
		while ((n = is.read(b)) != -1) {
			out.append(new String(b, 0, n));
		}
		return out.toString();
	}

	private String requestGet(String requestUrl) {
		InputStream is = null;
		String result = "";
		try {
			URL url = new URL(requestUrl);
			URLConnection urlConnection = url.openConnection();
			urlConnection.setRequestProperty("accept", "*/*");
			urlConnection.setRequestProperty("connection", "Keep-Alive");
			urlConnection
					.setRequestProperty("user-agent",
							"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// Connecting and reading each time out after 20 seconds, and a timeout is handled like
			// any other exception below.
			urlConnection.setConnectTimeout(20000);
			urlConnection.setReadTimeout(20000);
			urlConnection.connect();
			urlConnection.getHeaderFields();
			is = urlConnection.getInputStream();
			result = readStream(is);
		} catch (Exception e) {
			DebugLog.logDebug("updater", "发送GET请求出现异常！" + e);
			e.printStackTrace();
			// result is written before the message is sent, because the handler reads it when the
			// message arrives.
			this.result = "";
			handler.sendEmptyMessage(failureMessage);// 发出错误消息
			return "";
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		this.result = result;
		handler.sendEmptyMessage(successMessage);
		return result;
	}

	/**
	 * Each call starts a new thread on this same object, so one task should serve only one request
	 * at a time.
	 */
	public final void execute(String url, ResultCallback callback) {
		this.url = url;
		this.callback = callback;
		new Thread(this).start();
	}

	@Override
	public final void run() {
		try {
			requestGet(url);
		} catch (Exception e) {
			e.printStackTrace();
			this.result = "";
			handler.sendEmptyMessage(failureMessage);
		}
	}
}
