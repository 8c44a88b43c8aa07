// Stand-in for the utility's web service and update server, which can't be reached here: a small HTTP server on
// 127.0.0.1 that keeps its state in memory, seeded from stubs/server/data.json, and computes every answer from that
// state and the request. The app reaches it through the JVM's http.proxyHost/http.proxyPort settings.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebServiceStandIn {
    private static final Pattern CALL = Pattern.compile(
            "Body[^>]*>\\s*<(?:\\w+:)?(\\w+)[^>]*>\\s*<(?:\\w+:)?\\w+[^>]*>(.*?)</", Pattern.DOTALL);

    private static final String[] OPERATIONS = { "activeInfo", "activeInfoDetail", "login", "register", "findPWD",
            "updatePWD", "updateUserInfo" };

    private final HttpServer http;
    /** The stand-in's whole state; tests may change it to set up a case. */
    public JSONObject state;

    public WebServiceStandIn(int port, String dataFile) throws IOException, JSONException {
        state = load(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The seed state in the data file. */
    public static JSONObject load(String dataFile) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/outsideWS")) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    reply(exchange, 200, "text/xml; charset=utf-8", wsdl());
                } else {
                    soap(exchange);
                }
            } else if (path.equals("/hyms/apkInfo/jsdlzsyyt")) {
                JSONObject latest = state.optJSONObject("latestVersion");
                reply(exchange, 200, "application/json; charset=utf-8",
                        latest == null ? "{}" : new JSONObject().put("success", latest).toString());
            } else if (state.optJSONObject("latestVersion") != null
                    && state.getJSONObject("latestVersion").getString("downloadUrl").endsWith(path)) {
                reply(exchange, 200, "application/vnd.android.package-archive", apk(state.getJSONObject("latestVersion")));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void soap(HttpExchange exchange) throws IOException, JSONException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Matcher call = CALL.matcher(body);
        String answer = null;
        String method = "unknown";
        if (call.find()) {
            method = call.group(1);
            String text = call.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            answer = answer(method, text.trim().isEmpty() ? new JSONObject() : new JSONObject(text));
        }
        if (answer == null) {
            reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soapenv:Fault><faultcode>soapenv:Client</faultcode>"
                    + "<faultstring>no such operation: " + method + "</faultstring></soapenv:Fault>"));
            return;
        }
        reply(exchange, 200, "text/xml; charset=utf-8", envelope("<ns:" + method + "Response xmlns:ns=\"http://webservice\">"
                + "<ns:return>" + answer.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</ns:return></ns:" + method + "Response>"));
    }

    /** The JSON text that the method answers to the request, or null for a method it doesn't have. */
    String answer(String method, JSONObject request) throws JSONException {
        switch (method) {
            case "activeInfo": {
                JSONArray notices = state.getJSONArray("notices");
                if (notices.length() == 0) {
                    return "{}";
                }
                JSONObject latest = notices.getJSONObject(notices.length() - 1);
                return ok().put("resultSet", new JSONObject().put("id", latest.getString("id"))
                        .put("name", latest.getString("name"))).toString();
            }
            case "activeInfoDetail": {
                JSONObject notice = find(state.getJSONArray("notices"), "id", request.optString("id"));
                return notice == null ? "{}"
                        : ok().put("resultSet", new JSONObject().put("content", notice.getString("content"))).toString();
            }
            case "login": {
                JSONObject login;
                JSONObject consumer;
                if ("2".equals(request.optString("flag"))) {
                    login = find(state.getJSONArray("logins"), "loginId", request.optString("userNo"));
                    if (login == null || !login.getString("pwd").equals(decode(request.optString("pwd")))) {
                        return error("10").toString();
                    }
                    consumer = find(state.getJSONArray("consumers"), "consNo", login.getString("consNo"));
                } else {
                    consumer = find(state.getJSONArray("consumers"), "consNo", request.optString("userNo"));
                    if (consumer == null || !consumer.getString("pwd").equals(decode(request.optString("pwd")))) {
                        return error("10").toString();
                    }
                    login = find(state.getJSONArray("logins"), "consNo", consumer.getString("consNo"));
                }
                JSONObject result = new JSONObject().put("consName", consumer.getString("consName"))
                        .put("consNo", consumer.getString("consNo")).put("address", consumer.getString("address"));
                for (String key : new String[] { "loginId", "bindPhone", "bindEmail", "loginName" }) {
                    result.put(key, login == null ? "" : login.getString(key));
                }
                return ok().put("resultset", result).toString();
            }
            case "register": {
                if (find(state.getJSONArray("logins"), "loginId", request.optString("loginId")) != null) {
                    return error("11").toString();
                }
                JSONObject consumer = find(state.getJSONArray("consumers"), "consNo", request.optString("consNo"));
                if (consumer == null || !consumer.getString("pwd").equals(decode(request.optString("conspwd")))) {
                    return error("13").toString();
                }
                JSONObject login = new JSONObject();
                for (String key : new String[] { "loginId", "consNo", "loginName", "bindPhone", "bindEmail", "address" }) {
                    login.put(key, request.optString(key));
                }
                state.getJSONArray("logins").put(login.put("pwd", decode(request.optString("pwd"))));
                return ok().toString();
            }
            case "findPWD": {
                JSONObject login = find(state.getJSONArray("logins"), "loginId", request.optString("loginId"));
                JSONObject consumer = find(state.getJSONArray("consumers"), "consNo", request.optString("consNo"));
                String code = login == null ? "12" : !login.getString("consNo").equals(request.optString("consNo")) ? "18"
                        : !consumer.getString("pwd").equals(decode(request.optString("pwd"))) ? "13" : "0";
                return error(code).put("resultset", new JSONObject().put("pwd", "0".equals(code) ? login.getString("pwd") : ""))
                        .toString();
            }
            case "updatePWD": {
                JSONObject account = "2".equals(request.optString("flag"))
                        ? find(state.getJSONArray("logins"), "loginId", request.optString("userNo"))
                        : find(state.getJSONArray("consumers"), "consNo", request.optString("userNo"));
                if (account == null || !account.getString("pwd").equals(decode(request.optString("passwd")))) {
                    return error("17").toString();
                }
                account.put("pwd", decode(request.optString("newPasswd")));
                return ok().toString();
            }
            case "updateUserInfo": {
                JSONObject login = find(state.getJSONArray("logins"), "loginId", request.optString("loginId"));
                if (login == null || !login.getString("pwd").equals(decode(request.optString("pwd")))) {
                    return error("12").toString();
                }
                for (String key : new String[] { "loginName", "bindPhone", "bindEmail", "address" }) {
                    login.put(key, request.optString(key));
                }
                return ok().toString();
            }
            default:
                return null;
        }
    }

    /** Passwords arrive Base64-encoded (the app's ByteEncoder). */
    private static String decode(String encoded) {
        return new String(java.util.Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    private static JSONObject error(String code) throws JSONException {
        return new JSONObject().put("errorcode", code);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("errorcode", "0");
    }

    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static byte[] wsdl() {
        StringBuilder ops = new StringBuilder();
        for (String op : OPERATIONS) {
            ops.append("<wsdl:operation name=\"").append(op).append("\"/>");
        }
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
                + "<wsdl:portType name=\"outsideWSPortType\">" + ops + "</wsdl:portType></wsdl:definitions>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] envelope(String content) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope "
                + "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + content
                + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    /** The package of the latest version: a zip that names its version. */
    private static byte[] apk(JSONObject version) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionName=" + version.getString("apkVersion") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        reply(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the stand-in alone: args [port] [data file]. */
    public static void main(String[] args) throws Exception {
        WebServiceStandIn standIn = new WebServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8095,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("web-service stand-in on 127.0.0.1:" + standIn.port());
    }
}
