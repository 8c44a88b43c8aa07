/*
 * Shared steps of the screen tests. The JVM's http.proxyHost and http.proxyPort properties decide
 * which local server the app's HTTP calls reach. standIn() points them at one WebServiceStandIn,
 * created once and reseeded on every call. stopStandIn and answerEveryCall cut or redirect that
 * route until the next standIn(). The other helpers run the main looper until background results
 * arrive, wake the polling threads, and turn an activity start that Robolectric recorded into a
 * live, resumed activity.
 */
package com.nordavel.powerlifecommon.gui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.WebServiceStandIn;

/** Shared steps of the screen tests. */
final class TestSupport {
    /**
     * Static, so one server serves every test in the JVM. It is null after stopStandIn, so the
     * next standIn() starts a new one.
     */
    private static WebServiceStandIn standIn;

    /** Starts the web-service stand-in (once), seeds its state afresh and points the JVM's HTTP proxy at it. */
    static WebServiceStandIn standIn() throws Exception {
        if (standIn == null) {
            standIn = new WebServiceStandIn(0, "stubs/server/data.json");
        } else {
            // Only the state is replaced, so the server keeps its port and the proxy settings
            // below stay valid.
            standIn.state = WebServiceStandIn.load("stubs/server/data.json");
        }
        // HTTP connections made after this go through the default proxy selector to this port.
        // Loopback hosts are excluded from proxying by Java's default.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
        // Made on the host file system. An existing folder is left as it is.
        new java.io.File("/sdcard").mkdirs();
        return standIn;
    }

    /** Stops the stand-in: every server call then fails to connect. */
    static void stopStandIn() {
        // A second call, or a call before any server exists, does nothing.
        if (standIn != null) {
            standIn.stop();
            standIn = null;
        }
    }

    /**
     * Points the JVM's HTTP proxy at a server that answers every request with 200 and a SOAP reply whose return text is
     * the given one, as a service answering out of turn would. The next standIn() points the proxy back.
     */
    static void answerEveryCall(String returnText) throws Exception {
        // Port 0 lets the OS choose a free loopback port, read back below. A backlog of 0 takes
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The text is inserted without escaping, so it must hold no XML markup characters.
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv="
                + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><ns:r xmlns:ns=\"http://webservice\"><ns:return>"
                + returnText + "</ns:return></ns:r></soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            // The request body is read in full before the reply. The fixed length sends a
            // Content-Length of body.length.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Runs the main looper until the condition holds (background threads post to it), at most 10 s. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep wait a little over 10 s. The looper is always idled once
        // before the first check, even when the condition already holds.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Wakes the screens' poll threads, which sleep 30 s and then call their activity's check: each calls its check now,
     * as it would after the wait. Returns when they have ended.
     */
    static void wakePollers() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads whose own class lies in the app's gui package match. A plain Thread
            // running a Runnable is not woken.
            if (thread.getClass().getName().startsWith("com.nordavel.powerlifecommon.gui.")) {
                thread.interrupt();
                // The join gives up after 10 s without reporting anything, so a thread that is
                // still running is passed over silently.
                thread.join(10000);
            }
        }
    }

    /** Types the values into the form's fields, in order. */
    static void fill(Activity form, int[] ids, String... values) {
        // values must hold at least ids.length items, or the loop throws. Extra values are
        // ignored.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Taps the button and waits for the toast. */
    static void submit(Activity form, int button, String toast) throws InterruptedException {
        // Cleared first, so an older toast with the same text cannot end the wait.
        ShadowToast.reset();
        form.findViewById(button).performClick();
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The intent of the next activity that was started, checked to name the given class. */
    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so the next call sees the
        // start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no activity started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity the intent names, as Android would, up to resumed. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() moves the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
