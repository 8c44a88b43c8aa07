/*
 * Robolectric tests drive the outage-notice and bill-notice subscription screens and check their
 * toasts and dialogs, as well as the "subscriptions" arrays that the WebServiceStandIn server
 * keeps in its JSON state. Setup reseeds that state, stores a customer number and opens the
 * book-info grid. Each test then taps a grid cell, turns the recorded start into a live activity,
 * clicks buttons and idles the main looper. The tests read the server state directly, so they see
 * exactly what a request changed. After each test the app's polling threads are woken and joined,
 * so none of them runs on into the next test.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.answerEveryCall;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.stopStandIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.wakePollers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * The customer values are written here before BookInfoActivity is built in setup, so anything
     * the activity reads when it is created already sees them.
     */
    private final SharedPreferences setInfo = RuntimeEnvironment.getApplication().getSharedPreferences("SET_INFO", 0);
    /**
     * The same server object that TestSupport holds. standIn() replaces its state, so each test
     * starts from the seed file.
     */
    private WebServiceStandIn standIn;
    private BookInfoActivity book;

    @Before
    public void openBookInfo() throws Exception {
        standIn = standIn();
        // commit() writes synchronously, so the values are stored before the activity below is
        // created.
        setInfo.edit().putString("CONSNO", "0100000001").putString("CONSNAME", "张三").commit();
        book = Robolectric.buildActivity(BookInfoActivity.class).setup().get();
    }

    @After
    public void endPollers() throws Exception {
        // Interrupting the poll threads makes their checks run now, and each thread is joined for
        // up to 10 s, so no check from this test lands in the next one.
        wakePollers();
    }

    private static void idle() {
        // Runs only the tasks already posted to the main looper. Unlike idleUntil, it does not
        // wait for a background thread that has not posted yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the book-info cell and starts the screen it opens. */
    private <T extends Activity> T openCell(int position, Class<T> type) {
        // Position 0 is the outage cell and position 1 is the bill cell. Which screen a cell opens
        // depends on the server state, and nextStarted fails if the class differs from the one
        // expected.
        shadowOf((GridView) book.findViewById(R.id.gv)).performItemClick(position);
        return launch(type, nextStarted(book, type));
    }

    private static void tap(Activity screen, int button, String toast) {
        // The old toast is cleared first, so only a toast raised by this click can pass. If no
        // toast appears, the text is null and the assertion fails.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void confirm() {
        // Presses OK on the confirmation dialog that the "sure" button raised. Only then is the
        // request sent, and the idle delivers its result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private JSONObject bill() throws Exception {
        // Always the first bill entry: these tests keep at most one per customer, so later
        // subscriptions and cancellations update this same entry.
        return standIn.state.getJSONObject("subscriptions").getJSONArray("bill").getJSONObject(0);
    }

    @Test
    public void outageEmailIsSubscribedForTheDistrictAfterConfirmingAndCancelled() throws Exception {
        PowerCutInfoActivity subscribe = openCell(0, PowerCutInfoActivity.class);
        // Runs the work the screen posted when it started, before the form is filled in.
        idle();
        ((EditText) subscribe.findViewById(R.id.emailadress)).setText("zs@example.com");
        subscribe.findViewById(R.id.sure).performClick();
        // Only the end of the confirmation message is compared, because the text ahead of the
        // email and district lines is not checked.
        String review = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(review, review.endsWith("订阅邮件地址：zs@example.com\n地区名称：南京市\n区县：玄武区"));
        confirm();
        assertEquals("订阅成功......", ShadowToast.getTextOfLatestToast());
        // A successful subscription closes the screen.
        assertTrue(subscribe.isFinishing());
        JSONArray outages = standIn.state.getJSONObject("subscriptions").getJSONArray("powerCut");
        assertEquals("320102", outages.getJSONObject(0).getString("area"));

        // With an outage subscription stored, the same cell now opens the cancel screen, which
        // shows the stored email.
        QuitBookPowerCutActivity quit = openCell(0, QuitBookPowerCutActivity.class);
        assertEquals("zs@example.com", ((android.widget.TextView) quit.findViewById(R.id.emailadress)).getText().toString());
        tap(quit, R.id.quit, "退订成功......");
        // outages still refers to the array read before the cancel, so this check needs the
        // removal to happen inside that same array.
        assertEquals(0, outages.length());
        // Once the subscription is cancelled, the cell leads back to the subscribe screen, and
        // openCell asserts that class.
        openCell(0, PowerCutInfoActivity.class);
    }

    @Test
    public void billIsSubscribedBySmsAndEmailOnceAndUnsubscribed() throws Exception {
        SubscribeAndUnsubscribe screen = openCell(1, SubscribeAndUnsubscribe.class);
        // With no bill subscription yet, this layout is shown. After the first subscription it
        // becomes INVISIBLE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RelativeLayout1).getVisibility());
        // An empty mobile number only sets an error on the field, with no toast, so a plain click
        // is used here instead of tap.
        screen.findViewById(R.id.bt_sure_line).performClick();
        assertEquals("不能为空", screen.mobileEditText.getError().toString());
        screen.mobileEditText.setText("13800000001");
        tap(screen, R.id.bt_sure_line, "订阅成功......");
        assertEquals("13800000001", bill().getString("mobile"));
        assertEquals("11-14", bill().getString("subscriptTime"));

        screen = openCell(1, SubscribeAndUnsubscribe.class);
        // The screen is opened again so it reloads the entry that now exists on the server.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.RelativeLayout1).getVisibility());
        screen.emailEditText.setText("zs@example.com");
        tap(screen, R.id.bt_sure_email, "订阅成功......");
        assertEquals("on", bill().getString("emailSub"));
        // A second email subscription to the same address gets the duplicate toast and adds no
        // entry.
        screen = openCell(1, SubscribeAndUnsubscribe.class);
        screen.emailEditText.setText("zs@example.com");
        tap(screen, R.id.bt_sure_email, "重复订阅");

        screen = openCell(1, SubscribeAndUnsubscribe.class);
        // Cancelling the SMS channel leaves email on, so each channel is switched off on its own.
        tap(screen, R.id.bt_quit_line, "退订成功......");
        assertEquals("off", bill().getString("mobileSub"));
        assertEquals("on", bill().getString("emailSub"));
    }

    @Test
    public void billFormSendsTheTickedChannelsAndItsOtherButtonsSendNothing() throws Exception {
        PowerAccoutActivity form = Robolectric.buildActivity(PowerAccoutActivity.class).setup().get();
        ((CheckBox) form.findViewById(R.id.message)).setChecked(true);
        ((EditText) form.findViewById(R.id.phonenum)).setText("13800000009");
        // Reset clears the typed number, and back finishes the screen. No dialog ever appears, so
        // neither button sends a request.
        form.findViewById(R.id.reset).performClick();
        assertEquals("", ((EditText) form.findViewById(R.id.phonenum)).getText().toString());
        form.findViewById(R.id.back_id).performClick();
        assertTrue(form.isFinishing());
        // Robolectric clears the latest dialog between tests, so null here shows that this test
        // raised no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        form = Robolectric.buildActivity(PowerAccoutActivity.class).setup().get();
        ((CheckBox) form.findViewById(R.id.message)).setChecked(true);
        ((EditText) form.findViewById(R.id.phonenum)).setText("13800000009");
        form.findViewById(R.id.sure).performClick();
        confirm();
        assertEquals("订阅成功......", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000009", bill().getString("mobile"));
        // Only the SMS box was ticked, so the entry records email as off.
        assertEquals("off", bill().getString("emailSub"));

        // Reseeds the server state, so the third form starts with no bill entry. It returns the
        // same object, reassigned to the field.
        standIn = standIn();
        form = Robolectric.buildActivity(PowerAccoutActivity.class).setup().get();
        ((CheckBox) form.findViewById(R.id.message)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.email)).setChecked(true);
        ((EditText) form.findViewById(R.id.emailadress)).setText("zs@example.com");
        // With both boxes ticked but no phone number, only the prompt toast appears and no dialog
        // is raised.
        tap(form, R.id.sure, "请输入手机号码......");
        ((EditText) form.findViewById(R.id.phonenum)).setText("13800000009");
        ((EditText) form.findViewById(R.id.emailadress)).setText("zs@example.com");
        form.findViewById(R.id.sure).performClick();
        confirm();
        assertEquals("订阅成功......", ShadowToast.getTextOfLatestToast());
        assertEquals("on", bill().getString("mobileSub"));
        assertEquals("zs@example.com", bill().getString("email"));
    }

    @Test
    public void withTheServiceDownTheBillCellOpensNothingAndTheOutageCellFallsBack() throws Exception {
        // After this, every server call fails to connect.
        stopStandIn();
        // The bill cell needs the server to decide its screen, so with the server down nothing is
        // started.
        shadowOf((GridView) book.findViewById(R.id.gv)).performItemClick(1);
        // The outage cell still opens its subscribe screen.
        assertEquals(null, shadowOf(book).getNextStartedActivity());
        openCell(0, PowerCutInfoActivity.class);
        // stopStandIn cleared the static reference, so this starts a new server before @After
        // wakes the pollers.
        standIn();
    }

    @Test
    public void pollingScreensStayQuietWhileTheServiceIsUp() throws Exception {
        openCell(0, PowerCutInfoActivity.class);
        // The extras say SMS is on, so this cancel screen has a subscription to poll for.
        launch(QuitBookAccoutActivity.class, new Intent().putExtra("consNo", "0100000001").putExtra("mobilesub", "on")
                .putExtra("emailsub", "off").putExtra("mobile", "13800000001"));
        // Both screens' checks run now, against a working server. The test expects them to raise
        // no toast.
        wakePollers();
        idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableRepliesToTheQuitButtonsEndInTheirFailure() throws Exception {
        Intent intent = new Intent().putExtra("consNo", "0100000001").putExtra("consName", "张三").putExtra("mobilesub", "on")
                .putExtra("emailsub", "off").putExtra("mobile", "13800000001").putExtra("email", "zs@example.com")
                .putExtra("id", "e1");
        QuitBookAccoutActivity quitBill = launch(QuitBookAccoutActivity.class, intent);
        QuitBookPowerCutActivity quitOutage = launch(QuitBookPowerCutActivity.class, intent);
        // Every call now gets a well-formed SOAP reply whose text is not one the screens expect.
        // The next standIn() sends calls back to the server.
        answerEveryCall("系统维护中");
        tap(quitBill, R.id.quit, "退订失败,请稍候再试......");
        tap(quitOutage, R.id.quit, "退订失败,请稍候再试!!");
        // The outage cancel screen ends with its toast and leaves no dialog with id 7 behind.
        assertEquals(null, shadowOf(quitOutage).getDialogById(7));
    }

    @Test
    public void billScreensStartedByIntentCancelAndSubscribe() throws Exception {
        // The entry is seeded straight into the state, and the intent extras below copy it, so the
        // cancel screen and the server agree.
        standIn.state.getJSONObject("subscriptions").getJSONArray("bill").put(new JSONObject().put("consNo", "0100000001")
                .put("mobileSub", "on").put("emailSub", "on").put("mobile", "13800000001").put("mid", "m1")
                .put("subscriptTime", "11-14").put("email", "zs@example.com").put("id", "e1"));
        Intent intent = new Intent().putExtra("consNo", "0100000001").putExtra("consName", "张三").putExtra("mobilesub", "on")
                .putExtra("emailsub", "on").putExtra("mobile", "13800000001").putExtra("email", "zs@example.com")
                .putExtra("subscriptTime", "11-14").putExtra("id", "e1").putExtra("mid", "m1");
        QuitBookAccoutActivity quit = launch(QuitBookAccoutActivity.class, intent);
        // The phone number row is shown because mobilesub is "on".
        assertEquals(View.VISIBLE, quit.findViewById(R.id.phonenum).getVisibility());
        tap(quit, R.id.quit, "退订成功......");
        // A single cancel switches both channels off.
        assertEquals("off", bill().getString("mobileSub"));
        assertEquals("off", bill().getString("emailSub"));

        PowerAccoutActivity subscribe = Robolectric.buildActivity(PowerAccoutActivity.class).setup().get();
        ((CheckBox) subscribe.findViewById(R.id.email)).setChecked(true);
        // Ticking email here shows emailadress1, the field used when a bill entry already exists.
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.emailadress1).getVisibility());
        ((EditText) subscribe.findViewById(R.id.emailadress1)).setText("new@example.com");
        subscribe.findViewById(R.id.sure).performClick();
        confirm();
        assertEquals("订阅成功......", ShadowToast.getTextOfLatestToast());
        // The existing entry gets the new address and is not joined by a second one.
        assertEquals("new@example.com", bill().getString("email"));
        assertEquals("on", bill().getString("emailSub"));
    }
}
