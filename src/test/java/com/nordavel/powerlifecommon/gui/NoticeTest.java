/*
 * Follows a notice from fetch to display. WelcomeActivity stores the latest notice's name and id
 * in SET_INFO, MainActivity shows the name in its bottom bar, and NoticeActivity writes the notice
 * as notice.html in the files directory and loads it into its WebView. The failing cases check
 * that a notice without content, or a fetch after stopStandIn, ends in a 获取失败 toast and leaves the
 * stored name alone. setInfo reads the same SET_INFO preferences the screens use.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.idleUntil;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.peltarex.android.webservice.SoapRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private final SharedPreferences setInfo = RuntimeEnvironment.getApplication().getSharedPreferences("SET_INFO", 0);

    @Test
    public void splashFetchesTheLatestNoticeAndTheNoticeScreenShowsIt() throws Exception {
        standIn();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash fetch finishes later, so the test polls until the stored name appears and
        // then checks the id stored with it.
        idleUntil(() -> "城区计划停电通知".equals(setInfo.getString("NOTICE_NAME", null)));
        assertEquals("1002", setInfo.getString("NOTICE_ID", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView bar = main.findViewById(R.id.bottom_notice);
        assertEquals("城区计划停电通知", bar.getText().toString());
        bar.performClick();
        NoticeActivity notice = launch(NoticeActivity.class, nextStarted(main, NoticeActivity.class));
        File page = new File(notice.getFilesDir(), "notice.html");
        idleUntil(() -> ("file://" + page).equals(shadowOf(notice.webView).getLastLoadedUrl()));
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("因线路检修"));
    }

    @Test
    public void aNoticeWithoutContentFails() throws Exception {
        // standIn() returns an object whose state JSON holds the notices. With content removed
        // from the second notice and id 1002 selected, opening the notice screen must end in the
        // failure toast.
        standIn().state.getJSONArray("notices").getJSONObject(1).remove("content");
        setInfo.edit().putString("NOTICE_ID", "1002").commit();
        Robolectric.buildActivity(NoticeActivity.class).setup();
        idleUntil(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withTheStandInStoppedTheBarKeepsItsTextAndTheNoticeScreenFails() throws Exception {
        standIn();
        stopStandIn();
        setInfo.edit().putString("NOTICE_NAME", "旧公告").putString("NOTICE_ID", "1001").commit();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The runnable runs on the test thread, so the stored name can be checked straight after.
        // A failed fetch keeps the older 旧公告.
        new FetchNoticeRunnable(splash).run();
        assertEquals("旧公告", setInfo.getString("NOTICE_NAME", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView bar = main.findViewById(R.id.bottom_notice);
        assertEquals("旧公告", bar.getText().toString());
        bar.performClick();
        // With nothing fetched, the notice screen also ends in the failure toast.
        launch(NoticeActivity.class, nextStarted(main, NoticeActivity.class));
        idleUntil(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void soapFaultGivesNull() throws Exception {
        standIn();
        // A call that names a method the service lacks yields null from getResult rather than
        // throwing.
        assertNull(new SoapRequest("http://ws.example/DLSH_ADM/services/outsideWS", "{}", "noSuchMethod",
                "http://webservice.service.system.dlsh.example", "jsonString").getResult());
    }
}
