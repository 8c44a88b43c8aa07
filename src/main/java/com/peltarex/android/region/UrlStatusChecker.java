/*
 * Requests a URL and returns its HTTP status code, or 0 if building the URL, connecting or reading
 * throws.
 */
package com.peltarex.android.region;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlStatusChecker {

	public UrlStatusChecker() {
	}

	public static int getResponseCode(String url) {
		// 获取服务端响应码，出错时返回0
		int code = 0;
		try {
			HttpURLConnection httpconnection = (HttpURLConnection) (new URL(url)).openConnection();
			// 使用系统默认的http.agent作为User-Agent
			httpconnection.setRequestProperty("User-Agent", System.getProperties().getProperty("http.agent"));
			httpconnection.setReadTimeout(10000);
			// Sends the request, GET by default, and waits for the status line within the
			// 10-second read timeout.
			code = httpconnection.getResponseCode();
			httpconnection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
}
