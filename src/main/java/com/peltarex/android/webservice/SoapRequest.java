/*
 * Sends one SOAP 1.1 call over HTTP and returns the text of the first return element in the reply.
 * getResult builds the envelope from the constructor's values, posts it with a SOAPAction header
 * of namespace/methodName, reads the whole body as UTF-8 and scans it with a pull parser. Every
 * failure, whether a non-200 status, an exception or a reply without a return element, ends in
 * null, so callers cannot tell these apart.
 */
package com.peltarex.android.webservice;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * 调用WebService：以SOAP 1.1向url发送方法methodName，参数paramName的值为params，
 * 返回应答中return元素的文本，调用失败时返回null。
 */
public final class SoapRequest {
	private final String url;
	private final String params;
	private final String methodName;
	private final String namespace;
	private final String paramName;

	public SoapRequest(String url, String params, String methodName, String namespace, String paramName) {
		this.url = url;
		this.params = params;
		this.methodName = methodName;
		this.namespace = namespace;
		this.paramName = paramName;
	}

	/**
	 * Escapes only &, < and >, because the value sits in element text; a null params sends an
	 * empty parameter element.
	 */
	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public String getResult() {
		// methodName, namespace and paramName go into the envelope unescaped, so they must already
		// be valid XML names and attribute text.
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + methodName + " xmlns=\"" + namespace + "\"><" + paramName + ">" + escape(params)
				+ "</" + paramName + "></" + methodName + "></soap:Body></soap:Envelope>";
		HttpURLConnection connection = null;
		try {
			// A blocking call; on Android's main thread the network access throws, which is caught
			// below and yields null.
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Connecting and reading each give up after 20 seconds; a timeout throws, is caught
			// and yields null.
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + namespace + "/" + methodName + "\"");
			OutputStream out = connection.getOutputStream();
			out.write(envelope.getBytes("UTF-8"));
			out.close();
			// SOAP faults usually come back with status 500, so a fault also yields null here,
			// without its message.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			XmlPullParser parser = Xml.newPullParser();
			// With namespaces processed, getName returns the local name, so return matches
			// whatever prefix the service uses.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(new java.io.StringReader(body.toString("UTF-8")));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "return".equals(parser.getName())) {
					// nextText needs a text-only element; a return element with children throws,
					// which is caught and yields null.
					return parser.nextText();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// disconnect runs on every path, including the early returns.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
}
