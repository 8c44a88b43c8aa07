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

/**
 * Requests go from handle to soap to answer; answer reads and changes the public state object in
 * place, bill and records derive the meter and payment replies from it, and find, error and ok do
 * the lookups and shape the replies. Almost every reply is JSON text whose errorcode is "0" on
 * success and another digit string naming the failure, so codes are compared as strings.
 */
public final class WebServiceStandIn {
    /**
     * Group 1 is the local name of the first element inside the SOAP Body, which is the operation,
     * with any namespace prefix dropped. Group 2 is the text of that element's first child, up to
     * the next "</", and holds the request JSON, still XML-escaped. For
     * <soapenv:Body><ns:login><ns:json>{...}</ns:json> it gives "login" and "{...}". DOTALL lets
     * the match cross line breaks, and the escaping keeps a "<" in the JSON from ending group 2
     * early.
     */
    private static final Pattern CALL = Pattern.compile(
            "Body[^>]*>\\s*<(?:\\w+:)?(\\w+)[^>]*>\\s*<(?:\\w+:)?\\w+[^>]*>(.*?)</", Pattern.DOTALL);

    /**
     * Only the WSDL served on GET lists these names; answer dispatches SOAP calls by its switch
     * and FORMS, so a name added here alone still gets a fault.
     */
    private static final String[] OPERATIONS = { "activeInfo", "activeInfoDetail", "login", "register", "findPWD",
            "updatePWD", "updateUserInfo", "powerCost", "powerRankCost", "consAddr", "powerCut", "area", "onlinePay", "getUserPayment",
            "getFullAccount", "bugRepairs", "advice", "complainInfo", "consult", "praiseInfo", "reportInfo", "opinion",
            "queryPowerCut", "powerCutSubscribe", "quitPowerCut", "queryChangeBill", "changeBillSubscribe", "quitChangeBill" };

    /** The service forms: method, the error code when a required value is missing, the required keys. */
    private static final String[][] FORMS = {
            { "bugRepairs", "41", "consNo", "linkMan", "linkPhone", "faultAddress", "faultDesc" },
            { "advice", "42", "consNo", "linkMan", "linkPhone", "adcContent" },
            { "complainInfo", "43", "consNo", "linkMan", "linkPhone", "cplContent", "cplPerDep" },
            { "consult", "44", "consNo", "linkMan", "linkPhone", "cstQuestion" },
            { "praiseInfo", "45", "consNo", "linkMan", "linkPhone", "praiseContent", "praisePerDep" },
            { "reportInfo", "46", "consNo", "linkMan", "linkPhone", "rrtContent", "involvePerDep" },
            { "opinion", "47", "consNo", "linkMan", "linkPhone", "opinContent" } };

    /**
     * The JDK's built-in server, bound to the loopback address only; with no executor set, it runs
     * every handler on its own dispatcher thread, one request at a time.
     */
    private final HttpServer http;
    /** The stand-in's whole state; tests may change it to set up a case. */
    public JSONObject state;

    /**
     * State is loaded before the server starts, so the first request already sees it. A port of 0
     * lets the system pick a free one, which port() then reports. A missing or malformed data file
     * throws here, and then no server is started.
     */
    public WebServiceStandIn(int port, String dataFile) throws IOException, JSONException {
        state = load(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The seed state in the data file. */
    public static JSONObject load(String dataFile) throws IOException, JSONException {
        // Reads the whole file as UTF-8 text and parses it as one JSON object; calling it again
        // gives a fresh copy of the seed for resetting state.
        return new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    public int port() {
        // The port actually bound, which differs from the argument only when 0 was given.
        return http.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        http.stop(0);
    }

    /**
     * Routes by path alone: the SOAP endpoint, the version check, the package download, and
     * otherwise 404. A JSONException anywhere below, such as a missing key in state or an
     * unparsable request, becomes a 500 with its message as plain text; an IOException goes on to
     * the server.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // endsWith accepts any prefix before the service name. A GET fetches the WSDL, and
            // every other method is taken as a SOAP call.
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
                // Any other path serves the package when downloadUrl ends with that path: a URL
                // ending in /apk/app.apk matches a request for /apk/app.apk and also one for
                // /app.apk. A latestVersion without downloadUrl throws here and gives a 500.
                reply(exchange, 200, "application/vnd.android.package-archive", apk(state.getJSONObject("latestVersion")));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void soap(HttpExchange exchange) throws IOException, JSONException {
        // The whole body is read before parsing, as UTF-8, whatever charset the request headers
        // name.
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Matcher call = CALL.matcher(body);
        String answer = null;
        String method = "unknown";
        // Without a match, method stays "unknown" and answer stays null, so a body that isn't a
        // SOAP call gets the fault below.
        if (call.find()) {
            method = call.group(1);
            // &amp; is replaced last, so an escaped "&lt;" in the JSON, sent as "&amp;lt;",
            // becomes the text "&lt;" and not "<".
            String text = call.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            // A blank request element counts as an empty object. Text that isn't a JSON object
            // throws JSONException, which handle turns into a 500.
            answer = answer(method, text.trim().isEmpty() ? new JSONObject() : new JSONObject(text));
        }
        // answer gives null for a method that neither its switch nor FORMS knows, so an unmatched
        // body and an unknown operation both end in a SOAP Client fault with status 500.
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
        // Every case reads request keys with optString, so a missing key acts as "" and reaches
        // find and the comparisons as that. Cases that add or change records do so on state
        // directly, and the changes last until state is replaced or the server stops.
        switch (method) {
            case "activeInfo": {
                // The newest notice is the last one in the array, so appending a notice makes it
                // the one announced.
                JSONArray notices = state.getJSONArray("notices");
                if (notices.length() == 0) {
                    return "{}";
                }
                JSONObject latest = notices.getJSONObject(notices.length() - 1);
                return ok().put("resultSet", new JSONObject().put("id", latest.getString("id"))
                        .put("name", latest.getString("name"))).toString();
            }
            case "activeInfoDetail": {
                // The id comes from activeInfo's reply, and an unknown id gives {}. A notice
                // without content gives a resultSet with no content key, because put with null
                // removes the key in org.json.
                JSONObject notice = find(state.getJSONArray("notices"), "id", request.optString("id"));
                return notice == null ? "{}"
                        : ok().put("resultSet", new JSONObject().put("content", notice.opt("content"))).toString();
            }
            case "login": {
                JSONObject login;
                JSONObject consumer;
                // Flag "2" takes userNo as a registered login id; any other flag, or none, takes
                // it as a consumer number checked against the consumer's own password. Both paths
                // compare the Base64-decoded pwd with the plain one in state and give "10" on any
                // mismatch, so the reply doesn't tell a wrong name from a wrong password.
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
                    // A consumer who never registered has no login record, and the four login
                    // fields then come back as empty strings.
                    login = find(state.getJSONArray("logins"), "consNo", consumer.getString("consNo"));
                }
                JSONObject result = new JSONObject().put("consName", consumer.getString("consName"))
                        .put("consNo", consumer.getString("consNo")).put("address", consumer.getString("address"));
                for (String key : new String[] { "loginId", "bindPhone", "bindEmail", "loginName" }) {
                    result.put(key, login == null ? "" : login.getString(key));
                }
                // This reply uses "resultset" in lower case, while the notice, outage and hall
                // replies use "resultSet"; the spelling differs per operation and has to be kept
                // that way.
                return ok().put("resultset", result).toString();
            }
            case "register": {
                // A taken login id is checked first and gives "11" even when the consumer number
                // or its password is also wrong.
                if (find(state.getJSONArray("logins"), "loginId", request.optString("loginId")) != null) {
                    return error("11").toString();
                }
                JSONObject consumer = find(state.getJSONArray("consumers"), "consNo", request.optString("consNo"));
                // The consumer's own password arrives as conspwd, and pwd is the new login's
                // password; both are Base64.
                if (consumer == null || !consumer.getString("pwd").equals(decode(request.optString("conspwd")))) {
                    return error("13").toString();
                }
                JSONObject login = new JSONObject();
                // Keys missing from the request are stored as empty strings. The stored pwd is
                // decoded, so later logins with flag "2" compare against plain text.
                for (String key : new String[] { "loginId", "consNo", "loginName", "bindPhone", "bindEmail", "address" }) {
                    login.put(key, request.optString(key));
                }
                state.getJSONArray("logins").put(login.put("pwd", decode(request.optString("pwd"))));
                return ok().toString();
            }
            case "findPWD": {
                JSONObject login = find(state.getJSONArray("logins"), "loginId", request.optString("loginId"));
                JSONObject consumer = find(state.getJSONArray("consumers"), "consNo", request.optString("consNo"));
                // The first failing check sets the code: "12" for no such login id, "18" for a
                // login that belongs to a different consumer number, "13" for a wrong consumer
                // password, and otherwise "0". Only "0" returns the stored login password, in
                // plain text; every other code sends pwd as "".
                String code = login == null ? "12" : !login.getString("consNo").equals(request.optString("consNo")) ? "18"
                        : !consumer.getString("pwd").equals(decode(request.optString("pwd"))) ? "13" : "0";
                return error(code).put("resultset", new JSONObject().put("pwd", "0".equals(code) ? login.getString("pwd") : ""))
                        .toString();
            }
            case "updatePWD": {
                // Flag "2" changes a login's password and any other flag changes a consumer's.
                // Both passwd and newPasswd are Base64, and "17" covers both an unknown account
                // and a wrong old password.
                JSONObject account = "2".equals(request.optString("flag"))
                        ? find(state.getJSONArray("logins"), "loginId", request.optString("userNo"))
                        : find(state.getJSONArray("consumers"), "consNo", request.optString("userNo"));
                if (account == null || !account.getString("pwd").equals(decode(request.optString("passwd")))) {
                    return error("17").toString();
                }
                // Changing a consumer's pwd also changes what powerCost and powerRankCost expect,
                // because bill compares that same field.
                account.put("pwd", decode(request.optString("newPasswd")));
                return ok().toString();
            }
            case "updateUserInfo": {
                // The login's current password authenticates the change; "12" covers both an
                // unknown id and a wrong password.
                JSONObject login = find(state.getJSONArray("logins"), "loginId", request.optString("loginId"));
                if (login == null || !login.getString("pwd").equals(decode(request.optString("pwd")))) {
                    return error("12").toString();
                }
                // All four fields are overwritten, so one left out of the request is cleared to
                // "".
                for (String key : new String[] { "loginName", "bindPhone", "bindEmail", "address" }) {
                    login.put(key, request.optString(key));
                }
                return ok().toString();
            }
            case "powerCost": {
                // bill checks the password as sent, without the Base64 decoding that login uses.
                JSONObject bill = bill(request);
                if (bill == null) {
                    // A wrong account or password gives the bare text "1", which is not JSON,
                    // while a month without readings gives {}.
                    return "1";
                }
                if (!bill.has("P")) {
                    return "{}";
                }
                // totalFee is the peak plus low charge only, while TotalMoney adds the tier
                // surcharges; powerSum is this month's total use, T.
                JSONObject reply = new JSONObject().put("userName", bill.getString("consName"))
                        .put("nowMonth", bill.getString("date")).put("preMonth", bill.getString("preDate"))
                        .put("powerSum", bill.getString("T")).put("totalFee", money(bill.getDouble("peakFee") + bill.getDouble("lowFee")))
                        .put("TotalMoney", money(bill.getDouble("fee")));
                // Each kind fills five keys. For Peak, nowPeak is this month's peak reading,
                // prePeak is last month's, PeakSum is their difference P, PeakPrice is the unit
                // price and PeakFee is the charge; Low does the same from low and L.
                for (String[] kind : new String[][] { { "Peak", "peak", "P" }, { "Low", "low", "L" } }) {
                    reply.put("now" + kind[0], bill.getString(kind[1])).put("pre" + kind[0], bill.getString("pre" + kind[1]))
                            .put(kind[0] + "Sum", bill.getString(kind[2])).put(kind[0] + "Price", bill.getString(kind[1] + "Price"))
                            .put(kind[0] + "Fee", money(bill.getDouble(kind[1] + "Fee")));
                }
                return reply.toString();
            }
            case "powerRankCost": {
                JSONObject bill = bill(request);
                // Unlike powerCost, every failure, whether a wrong password or missing readings,
                // gives an empty string.
                if (bill == null || !bill.has("P")) {
                    return "";
                }
                JSONObject prices = state.getJSONObject("prices");
                JSONArray list = new JSONArray();
                // These are sums of readings, not usage: total is this month's peak plus low
                // reading and preTotal is last month's, which row 1 shows as its end points.
                long total = bill.getLong("peak") + bill.getLong("low");
                long preTotal = bill.getLong("prepeak") + bill.getLong("prelow");
                double basic = bill.getDouble("peakFee") + bill.getDouble("lowFee");
                // Rows by type: 1 is the whole month at its average price, 2 is peak, 3 is low, 4
                // and 5 are the second and third tier surcharges, 6 to 8 are always zero, and 9 is
                // the total with the full fee. Row 1's price divides the basic charge by T as
                // doubles, so a month with no use gives 0.0/0, which is formatted as "NaN".
                list.put(item("1", preTotal, total, bill.getLong("T"), money(basic / bill.getLong("T")), basic));
                list.put(item("2", bill.getLong("prepeak"), bill.getLong("peak"), bill.getLong("P"), bill.getString("peakPrice"), bill.getDouble("peakFee")));
                list.put(item("3", bill.getLong("prelow"), bill.getLong("low"), bill.getLong("L"), bill.getString("lowPrice"), bill.getDouble("lowFee")));
                // Rows without meter readings pass null, which item turns into empty lastNum and
                // thisNum.
                list.put(item("4", null, null, bill.getLong("tier2"), prices.getString("tier2Extra"), bill.getDouble("tier2Fee")));
                list.put(item("5", null, null, bill.getLong("tier3"), prices.getString("tier3Extra"), bill.getDouble("tier3Fee")));
                for (String type : new String[] { "6", "7", "8" }) {
                    list.put(item(type, null, null, 0, "", 0));
                }
                list.put(item("9", null, null, bill.getLong("T"), "", bill.getDouble("fee")));
                // The yearly levels show how much of the year's use, counted from the year-start
                // reading, falls in each level. With tier1 100, tier2 200 and 150 used, level one
                // shows 100 of 100 and level two shows 50 of 200. Level two's used value can't
                // exceed tier2 - tier1.
                long base1 = prices.getLong("tier1"), base2 = prices.getLong("tier2"), used = bill.getLong("yearUsed");
                // feeYearMonth echoes the requested month, while thisStageWatchTime is the
                // reading's own date.
                return new JSONObject().put("userName", bill.getString("consName")).put("userNo", bill.getString("consNo"))
                        .put("address", bill.getString("address")).put("feeYearMonth", request.optString("date"))
                        .put("thisStageWatchTime", bill.getString("date")).put("yearlyLevelOneBase", base1)
                        .put("yearlyLevelOneUsed", Math.min(used, base1)).put("yearlyLevelTwoBase", base2)
                        .put("yearlyLevelTwoUsed", Math.max(0, Math.min(used, base2) - base1)).put("list", list).toString();
            }
            case "consAddr": {
                // The consumer number arrives as userName and no password is checked, so any known
                // number gives its address.
                JSONObject consumer = find(state.getJSONArray("consumers"), "consNo", request.optString("userName"));
                return consumer == null ? "{}" : new JSONObject().put("addr", consumer.getString("address")).toString();
            }
            case "powerCut": {
                JSONArray found = new JSONArray();
                JSONArray outages = state.getJSONArray("outages");
                for (int i = 0; i < outages.length(); i++) {
                    JSONObject outage = outages.getJSONObject(i);
                    // An outage must match on exact city, and on area unless the request's areaId
                    // is empty. Its scope must contain the requested text, which "" always does.
                    // Its days must overlap the query: it starts no later than the request's
                    // stopDate and stops no earlier than its startTime. Only the first ten
                    // characters of the outage times are compared, as strings, so both sides must
                    // be yyyy-MM-dd; an outage from day 2 to day 4 matches a query from day 3 to
                    // day 10.
                    if (outage.getString("cityId").equals(request.optString("cityId"))
                            && (request.optString("areaId").isEmpty() || outage.getString("areaId").equals(request.optString("areaId")))
                            && outage.getString("scope").contains(request.optString("scope"))
                            && outage.getString("startTime").substring(0, 10).compareTo(request.optString("stopDate")) <= 0
                            && outage.getString("stopDate").substring(0, 10).compareTo(request.optString("startTime")) >= 0) {
                        JSONObject row = new JSONObject();
                        // Only these keys are copied into the row, so other keys of the outage,
                        // such as cityId and areaId, stay out of the reply.
                        for (String key : new String[] { "startTime", "stopDate", "cityName", "scope", "lineName", "facilityArea",
                                "poweroffReason" }) {
                            row.put(key, outage.getString(key));
                        }
                        found.put(row);
                    }
                }
                // No match gives {} rather than an empty resultSet.
                return found.length() == 0 ? "{}" : new JSONObject().put("resultSet", found).toString();
            }
            case "area": {
                JSONArray found = new JSONArray();
                JSONArray halls = state.getJSONArray("halls");
                // An empty region keyword matches every hall in the city, because contains("") is
                // always true.
                String keyword = request.optString("region");
                for (int i = 0; i < halls.length(); i++) {
                    JSONObject hall = halls.getJSONObject(i);
                    if (hall.getString("city").equals(request.optString("city"))
                            && (hall.getString("name").contains(keyword) || hall.getString("address").contains(keyword))) {
                        // Each hall is copied whole, with every key it has in state.
                        found.put(new JSONObject(hall.toString()));
                    }
                }
                return found.length() == 0 ? "{}" : new JSONObject().put("resultSet", found).toString();
            }
            case "onlinePay": {
                // A card is found by its cardPass alone, and nothing ties it to a consumer.
                JSONObject card = find(state.getJSONArray("cards"), "cardPass", request.optString("cardPass"));
                // Today's date in the JVM's default zone, as yyyy-MM-dd, serves as both the expiry
                // bound and the top-up date.
                String today = java.time.LocalDate.now().toString();
                // The first failing check sets the code: "33" for an unknown consumer, "34" for an
                // unknown card, "35" for a used card, "36" for an expired card (expires compared
                // as a yyyy-MM-dd string against today), "37" for any status other than "unused",
                // and otherwise "0". A card that expires today still passes.
                String code = find(state.getJSONArray("consumers"), "consNo", request.optString("consNo")) == null ? "33"
                        : card == null ? "34" : "used".equals(card.getString("status")) ? "35"
                        : card.getString("expires").compareTo(today) < 0 ? "36" : !"unused".equals(card.getString("status")) ? "37" : "0";
                if ("0".equals(code)) {
                    // Only success changes state: the card can't be used again, and a top-up for
                    // its amount appears at once in getFullAccount.
                    card.put("status", "used");
                    state.getJSONArray("topups").put(new JSONObject().put("consNo", request.optString("consNo"))
                            .put("topupDate", today).put("topupChannel", "充值卡").put("topupAmt", card.getString("amount")));
                }
                return error(code).toString();
            }
            case "getUserPayment":
                // Payments and top-ups share records, which filters by consumer and month; only
                // the date key differs.
                return records(state.getJSONArray("payments"), "date", request);
            case "getFullAccount":
                return records(state.getJSONArray("topups"), "topupDate", request);
            case "queryPowerCut": {
                JSONObject record = find(subscriptions("powerCut"), "consNo", request.optString("consNo"));
                // No subscription gives resultset "" with code "0", not an error code.
                return ok().put("resultset", record == null ? ""
                        : new JSONObject().put("email", record.getString("email")).put("id", record.getString("id"))).toString();
            }
            case "powerCutSubscribe": {
                // An empty email or area gives "21" before the duplicate check, which gives "25"
                // for a consumer already subscribed.
                if (request.optString("email").isEmpty() || request.optString("area").isEmpty()) {
                    return error("21").toString();
                }
                if (find(subscriptions("powerCut"), "consNo", request.optString("consNo")) != null) {
                    return error("25").toString();
                }
                // The id is "P" followed by the shared counter, such as "P1" for the first id the
                // server hands out.
                subscriptions("powerCut").put(new JSONObject().put("consNo", request.optString("consNo"))
                        .put("email", request.optString("email")).put("area", request.optString("area")).put("id", newId("P")));
                return ok().toString();
            }
            case "quitPowerCut": {
                JSONArray records = subscriptions("powerCut");
                for (int i = 0; i < records.length(); i++) {
                    if (records.getJSONObject(i).getString("consNo").equals(request.optString("consNo"))) {
                        // Returning right after remove means the shifted indexes never matter.
                        // Only the first record for the consumer is removed, and "23" means none
                        // existed.
                        records.remove(i);
                        return ok().toString();
                    }
                }
                return error("23").toString();
            }
            case "queryChangeBill": {
                JSONObject record = find(subscriptions("bill"), "consNo", request.optString("consNo"));
                // A record with both channels off counts as no subscription and gives "", just
                // like a missing record; otherwise the whole stored record is copied into the
                // reply.
                return ok().put("resultset", record == null || ("off".equals(record.getString("mobileSub"))
                        && "off".equals(record.getString("emailSub"))) ? "" : new JSONObject(record.toString())).toString();
            }
            case "changeBillSubscribe": {
                JSONObject record = find(subscriptions("bill"), "consNo", request.optString("consNo"));
                // The empty record is stored before any check, so even a request rejected below
                // leaves an all-off record, which queryChangeBill reports as "".
                if (record == null) {
                    record = new JSONObject().put("consNo", request.optString("consNo")).put("mobileSub", "off").put("emailSub", "off")
                            .put("mobile", "").put("mid", "").put("subscriptTime", "").put("email", "").put("id", "");
                    subscriptions("bill").put(record);
                }
                // each channel the request turns on: [flag, value key, id key]
                for (String[] channel : new String[][] { { "mobileSub", "mobile", "mid" }, { "emailSub", "email", "id" } }) {
                    // This first pass only checks, so a request that turns on both channels
                    // changes nothing when either one fails: "25" when that channel is already on,
                    // and "22" when its mobile or email value is empty. A channel the request
                    // doesn't turn on is left as it is.
                    if ("on".equals(request.optString(channel[0]))) {
                        if ("on".equals(record.getString(channel[0]))) {
                            return error("25").toString();
                        }
                        if (request.optString(channel[1]).isEmpty()) {
                            return error("22").toString();
                        }
                    }
                }
                // Each id comes from newId with the id key as its prefix, so mobile ids read like
                // "mid3" and email ids like "id4", both drawn from the one counter.
                for (String[] channel : new String[][] { { "mobileSub", "mobile", "mid" }, { "emailSub", "email", "id" } }) {
                    if ("on".equals(request.optString(channel[0]))) {
                        record.put(channel[0], "on").put(channel[1], request.optString(channel[1])).put(channel[2], newId(channel[2]));
                    }
                }
                // subscriptTime is taken only with the mobile channel; an email-only request keeps
                // whatever time was stored.
                if ("on".equals(request.optString("mobileSub"))) {
                    record.put("subscriptTime", request.optString("subscriptTime"));
                }
                return ok().toString();
            }
            case "quitChangeBill": {
                JSONObject record = find(subscriptions("bill"), "consNo", request.optString("consNo"));
                boolean quit = false;
                for (String flag : new String[] { "mobileSub", "emailSub" }) {
                    // A channel goes off only when the request asks for it and it is on. "24"
                    // means nothing changed, whether the consumer has no record or asked only for
                    // channels already off.
                    if (record != null && "on".equals(request.optString(flag)) && "on".equals(record.getString(flag))) {
                        record.put(flag, "off");
                        quit = true;
                    }
                }
                return error(quit ? "0" : "24").toString();
            }
            default:
                // Each of the seven forms checks its required keys in the listed order and returns
                // the code for the first one missing or blank, such as "41" for a repair request
                // without faultDesc. A form with all its keys stores the whole request, extra keys
                // included, under submissions by method name.
                for (String[] form : FORMS) {
                    if (form[0].equals(method)) {
                        for (int i = 2; i < form.length; i++) {
                            if (request.optString(form[i]).trim().isEmpty()) {
                                return error(form[1]).toString();
                            }
                        }
                        JSONObject submissions = state.getJSONObject("submissions");
                        // put on a JSONArray returns that array, so this stores either the
                        // existing list or a new one with the request appended; submissions must
                        // already exist in state.
                        submissions.put(method, (submissions.has(method) ? submissions.getJSONArray(method) : new JSONArray()).put(request));
                        return ok().toString();
                    }
                }
                // null tells soap to send a fault instead of a reply.
                return null;
        }
    }

    /** The consumer's records whose month (yyyyMM, from the date key) lies from startDate to stopDate. */
    private static String records(JSONArray all, String dateKey, JSONObject request) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject record = all.getJSONObject(i);
            // Removing the dashes and taking six characters gives yyyyMM from both yyyy-MM-dd and
            // yyyyMMdd dates. startDate and stopDate must be yyyyMM, and both bounds are inclusive
            // in the string comparison.
            String month = record.getString(dateKey).replace("-", "").substring(0, 6);
            if (record.getString("consNo").equals(request.optString("consNo"))
                    && month.compareTo(request.optString("startDate")) >= 0 && month.compareTo(request.optString("stopDate")) <= 0) {
                // Rows are copies, so removing consNo doesn't touch state.
                JSONObject row = new JSONObject(record.toString());
                row.remove("consNo");
                found.put(row);
            }
        }
        // No rows gives {} without an errorcode, while any rows come with errorcode "0".
        return found.length() == 0 ? "{}" : ok().put("resultset", found).toString();
    }

    /**
     * The bill of the consumer {userName, pwd (plain), date yyyyMM} from its meter readings: null for a wrong
     * account or password; without "P" when that month or the one before has no reading.
     */
    private JSONObject bill(JSONObject request) throws JSONException {
        JSONObject consumer = find(state.getJSONArray("consumers"), "consNo", request.optString("userName"));
        // pwd is compared as sent, without Base64 decoding.
        if (consumer == null || !consumer.getString("pwd").equals(request.optString("pwd"))) {
            return null;
        }
        JSONObject bill = new JSONObject().put("consName", consumer.getString("consName"))
                .put("consNo", consumer.getString("consNo")).put("address", consumer.getString("address"));
        String ym = request.optString("date");
        JSONArray readings = consumer.optJSONArray("readings");
        // This month's and last month's readings are both needed. A date that isn't six characters
        // skips the previous-month lookup, and a missing reading returns the bill with only name,
        // number and address.
        JSONObject now = readings == null ? null : find(readings, "ym", ym);
        JSONObject before = readings == null || ym.length() != 6 ? null : find(readings, "ym", previousMonth(ym));
        if (now == null || before == null) {
            return bill;
        }
        // The year's count starts from last December's reading; when there is no such reading, the
        // first reading in the list is used instead.
        JSONObject yearStart = find(readings, "ym", (Integer.parseInt(ym.substring(0, 4)) - 1) + "12");
        if (yearStart == null) {
            yearStart = readings.getJSONObject(0);
        }
        JSONObject prices = state.getJSONObject("prices");
        // This month's peak and low use are the differences between this month's readings and the
        // month before's.
        long p = now.getLong("peak") - before.getLong("peak");
        long l = now.getLong("low") - before.getLong("low");
        // used is this year's use through this month, and used - p - l, the use before this month,
        // is where this month's span starts on the yearly tiers.
        long used = now.getLong("peak") + now.getLong("low") - yearStart.getLong("peak") - yearStart.getLong("low");
        long tier1 = prices.getLong("tier1"), tier2 = prices.getLong("tier2");
        // the part of this month's use that falls in each yearly tier
        long inTier3 = Math.max(0, used - Math.max(tier2, used - p - l));
        // Each tier takes the overlap of this month's span with it. With tier1 100 and tier2 200,
        // a span from 90 to 110 puts 10 in tier two and none in tier three, and a span from 190 to
        // 210 puts 10 in each. Use below tier1 pays no surcharge.
        long inTier2 = Math.max(0, Math.min(used, tier2) - Math.max(tier1, used - p - l));
        // Peak and low use are charged at their own prices, and tier use pays tier2Extra or
        // tier3Extra on top, so fee is the sum of all four charges.
        double peakFee = p * prices.getDouble("peak"), lowFee = l * prices.getDouble("low");
        double tier2Fee = inTier2 * prices.getDouble("tier2Extra"), tier3Fee = inTier3 * prices.getDouble("tier3Extra");
        // Fees stay unrounded doubles here; money rounds them only when a reply is built.
        return bill.put("date", now.getString("date")).put("preDate", before.getString("date"))
                .put("peak", now.getLong("peak")).put("low", now.getLong("low")).put("prepeak", before.getLong("peak"))
                .put("prelow", before.getLong("low")).put("P", p).put("L", l).put("T", p + l).put("yearUsed", used)
                .put("peakPrice", prices.getString("peak")).put("lowPrice", prices.getString("low"))
                .put("peakFee", peakFee).put("lowFee", lowFee).put("tier2", inTier2).put("tier3", inTier3)
                .put("tier2Fee", tier2Fee).put("tier3Fee", tier3Fee).put("fee", peakFee + lowFee + tier2Fee + tier3Fee);
    }

    private static String previousMonth(String ym) {
        int year = Integer.parseInt(ym.substring(0, 4)), month = Integer.parseInt(ym.substring(4));
        // January gives the year before followed by 12; any other month keeps its year and is
        // zero-padded, so month 7 gives 06. ym must be six digits, which bill checks first.
        return month == 1 ? (year - 1) + "12" : String.format("%d%02d", year, month - 1);
    }

    private static JSONObject item(String type, Long last, Long now, long amount, String price, double fee) throws JSONException {
        // Every value goes out as a string: counts through valueOf, null readings as "", and the
        // fee with two decimals.
        return new JSONObject().put("type", type).put("lastNum", last == null ? "" : String.valueOf(last))
                .put("thisNum", now == null ? "" : String.valueOf(now)).put("costNum", String.valueOf(amount))
                .put("unitPrice", price).put("fee", money(fee));
    }

    private static String money(double amount) {
        // Two decimals, rounded half up, in the JVM's default locale, which decides the decimal
        // mark.
        return String.format("%.2f", amount);
    }

    private JSONArray subscriptions(String kind) throws JSONException {
        // A missing subscriptions object or kind in state throws JSONException, which becomes a
        // 500.
        return state.getJSONObject("subscriptions").getJSONArray(kind);
    }

    /**
     * One counter serves every kind of id and lives only in this object, not in state. Ids restart
     * at 1 with each server, and replacing state doesn't reset them.
     */
    private int lastId;

    private String newId(String prefix) {
        return prefix + (++lastId);
    }

    /** Passwords arrive Base64-encoded (Android's Base64, no line breaks). */
    private static String decode(String encoded) {
        // The basic decoder throws IllegalArgumentException for any character outside the Base64
        // alphabet, and the decoded bytes are read as UTF-8.
        return new String(java.util.Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    private static JSONObject error(String code) throws JSONException {
        // error("0") gives the same object as ok() and is used where the code is computed.
        return new JSONObject().put("errorcode", code);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("errorcode", "0");
    }

    /**
     * Returns the first item whose key, read with optString, equals value. Items that lack the key
     * read as "", so an empty request value can match a record without that key.
     */
    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static byte[] wsdl() {
        // The WSDL lists operation names alone, with no messages, bindings or service address.
        StringBuilder ops = new StringBuilder();
        for (String op : OPERATIONS) {
            ops.append("<wsdl:operation name=\"").append(op).append("\"/>");
        }
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
                + "<wsdl:portType name=\"outsideWSPortType\">" + ops + "</wsdl:portType></wsdl:definitions>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] envelope(String content) {
        // A SOAP 1.1 envelope, used for both replies and faults.
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope "
                + "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + content
                + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    /** The package of the latest version: a zip that names its version. */
    private static byte[] apk(JSONObject version) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip stream must be closed, here by the try, before the bytes are taken, because
        // closing writes the zip's central directory. The result is a zip with one entry, not an
        // installable package.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            // The one entry, version.txt, holds "versionName=", the apkVersion and a newline.
            zip.write(("versionName=" + version.getString("apkVersion") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4 KB chunks until the stream reports its end.
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The length is declared up front from the body. An empty body passes 0, which the JDK
        // server takes as a chunked reply of unknown length; it still ends when the stream closes.
        exchange.sendResponseHeaders(code, body.length);
        // Closing the response body completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        reply(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the stand-in alone: args [port] [data file]. */
    public static void main(String[] args) throws Exception {
        // The defaults are port 8095 and the data file at stubs/server/data.json, relative to the
        // working directory.
        WebServiceStandIn standIn = new WebServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8095,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        // main returns after this line, but the server's own thread keeps the JVM running until
        // the process is stopped.
        System.out.println("web-service stand-in on 127.0.0.1:" + standIn.port());
    }
}
