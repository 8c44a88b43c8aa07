/*
 * Drives the electricity-bill screens under Robolectric: the PowerInquiryActivity form, the SMS
 * query through Send, the online bill in QueryInfoOnlineActivity and PowerSearchResultActivity.
 * Before each test, openInquiry calls standIn() and builds a fresh inquiry screen, and the tests
 * set its four inputs through fill. A screen started by a click is taken with nextStarted and
 * brought up with launch. Results that arrive later are waited for with idleUntil, which keeps
 * checking a condition, or with wakePollers followed by one main-looper idle. Toast texts, field
 * errors and view texts are the outputs checked.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.answerEveryCall;
import static com.nordavel.powerlifecommon.gui.TestSupport.idleUntil;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.wakePollers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /**
     * Rebuilt by openInquiry before every test, so no input text carries over from one test to the
     * next.
     */
    private PowerInquiryActivity inquiry;

    @Before
    public void openInquiry() throws Exception {
        // standIn() comes before buildActivity, so everything the screen does while it is set up
        // happens after that call.
        standIn();
        inquiry = Robolectric.buildActivity(PowerInquiryActivity.class).setup().get();
    }

    /**
     * Sets account, password, year and month in that order. Year and month are plain strings, so
     * callers pass two-digit months such as "09", exactly as the screen shows them.
     */
    private void fill(String account, String password, String year, String month) {
        inquiry.accountInput.setText(account);
        inquiry.passwordInput.setText(password);
        inquiry.yearInput.setText(year);
        inquiry.monthInput.setText(month);
    }

    /**
     * Reads a view's text by id from any screen. The cast means the id must name a TextView or a
     * subclass of it.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Worked case: from 2026/12, madd_id wraps the month to 01 and carries the year to 2027. mredu
     * undoes both, a second mredu only lowers the month to 11, and yredu lowers just the year.
     */
    @Test
    public void monthStepperWrapsAndMovesTheYear() {
        fill("", "", "2026", "12");
        inquiry.findViewById(R.id.madd_id).performClick();
        assertEquals("01", inquiry.monthInput.getText().toString());
        assertEquals("2027", inquiry.yearInput.getText().toString());
        inquiry.findViewById(R.id.mredu).performClick();
        assertEquals("12", inquiry.monthInput.getText().toString());
        assertEquals("2026", inquiry.yearInput.getText().toString());
        inquiry.findViewById(R.id.mredu).performClick();
        assertEquals("11", inquiry.monthInput.getText().toString());
        inquiry.findViewById(R.id.yredu).performClick();
        assertEquals("2025", inquiry.yearInput.getText().toString());
    }

    @Test
    public void queryRefusesAShortAccountAndAFutureMonth() {
        // An 8-digit account is shorter than the required 10 digits, so the query stops with an
        // error set on the account field.
        fill("01000001", "123456", "2026", "09");
        inquiry.findViewById(R.id.msq_query).performClick();
        assertEquals("总户号不足10位，请补全", inquiry.accountInput.getError().toString());
        // January of next year is always later than the current month, so this case fails on
        // whatever day the test runs.
        fill("0100000001", "123456", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), "01");
        inquiry.findViewById(R.id.ab_id).performClick();
        assertEquals("查询时间不能超过当前年月", ShadowToast.getTextOfLatestToast());
        // Neither refusal may start another screen.
        assertEquals(null, shadowOf(inquiry).getNextStartedActivity());
    }

    @Test
    public void smsQueryRemembersTheAccountAndSendsTheQueryTo95598() {
        fill("0100000001", "123456", "2026", "09");
        // Checking remember stores the account and password; the fresh inquiry screen built at the
        // end of the test reads them back.
        inquiry.rememberCheck.setChecked(true);
        inquiry.findViewById(R.id.msq_query).performClick();
        Send send = launch(Send.class, nextStarted(inquiry, Send.class));
        // The SMS body joins a fixed prefix, the account, the year and month as yyyyMM, and the
        // password with #. For example 0100000001, 2026, 09 and 123456 give
        // DFCX#0100000001#202609#123456.
        assertEquals("DFCX#0100000001#202609#123456", ((EditText) send.findViewById(R.id.content)).getText().toString());
        send.findViewById(R.id.ok).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("95598", sent.getDestinationAddress());
        assertEquals("DFCX#0100000001#202609#123456", sent.getText());
        assertEquals("短信发送中......", ShadowToast.getTextOfLatestToast());
        // The saved intent of the sent PendingIntent is replayed by hand with a chosen result
        // code, so the same intent can report first a failure and then a success.
        Intent status = shadowOf(sent.getSentIntent()).getSavedIntent();
        send.sendOrderedBroadcast(status, null, null, null, SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
        // The broadcast is delivered only when the main looper runs, so the looper is idled before
        // the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.ok).performClick();
        send.sendOrderedBroadcast(status, null, null, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());

        // A second inquiry screen shows that the remembered account outlived the first one: its
        // popup holds exactly one entry, and choosing that entry fills both account and password.
        PowerInquiryActivity again = Robolectric.buildActivity(PowerInquiryActivity.class).setup().get();
        again.findViewById(R.id.popupwindow).performClick();
        ListView list = (ListView) again.accountPopup.getContentView();
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("0100000001", again.accountInput.getText().toString());
        assertEquals("123456", again.passwordInput.getText().toString());
    }

    @Test
    public void onlineBillShowsTheMonthAndMovesBetweenMonths() throws Exception {
        fill("0100000001", "123456", "2026", "09");
        inquiry.findViewById(R.id.ab_id).performClick();
        // peek leaves the started intent in place, so nextStarted can still take it on the next
        // line.
        idleUntil(() -> shadowOf(inquiry).peekNextStartedActivity() != null);
        QueryInfoOnlineActivity bill = launch(QueryInfoOnlineActivity.class, nextStarted(inquiry, QueryInfoOnlineActivity.class));
        idleUntil(() -> text(bill, R.id.powercost).contains("198.32"));
        assertEquals("240", text(bill, R.id.powerhigh));
        assertEquals("57.33", text(bill, R.id.powercostlow));
        assertEquals("140", text(bill, R.id.powersecond));
        assertEquals("2760", text(bill, R.id.firstlevelusedpower));

        // next_month moves from September to October, which has a different bill and read date.
        // Two prev_month taps then return to September and reach August, for which no bill is
        // shown.
        bill.findViewById(R.id.next_month).performClick();
        idleUntil(() -> text(bill, R.id.powercost).contains("158.49"));
        assertEquals("2026-10-25", text(bill, R.id.thisreadtime));
        bill.findViewById(R.id.prev_month).performClick();
        idleUntil(() -> text(bill, R.id.powercost).contains("198.32"));
        bill.findViewById(R.id.prev_month).performClick();
        idleUntil(() -> text(bill, R.id.powercost).contains("2026年08月无电费账单"));

        // A bill whose list lacks some item types is shown as no bill.
        answerEveryCall("{\"userName\":\"张三\",\"list\":[{\"type\":\"1\",\"fee\":\"1\"}]}");
        bill.findViewById(R.id.next_month).performClick();
        idleUntil(() -> text(bill, R.id.powercost).contains("2026年09月无电费账单"));
    }

    @Test
    public void onlineBillWithAWrongPasswordShowsTheLoginError() throws Exception {
        fill("0100000001", "000000", "2026", "09");
        inquiry.findViewById(R.id.ab_id).performClick();
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(inquiry).getNextStartedActivity());
    }

    /**
     * Opens the search result for account 0100000001 with a yyyyMM month. Callers get the screen
     * only after wakePollers and one main-looper idle, so they can assert its texts without
     * waiting.
     */
    private static PowerSearchResultActivity searchResult(String password, String ym) throws Exception {
        Intent intent = new Intent().putExtra("account_id", "0100000001").putExtra("password", password).putExtra("ym", ym);
        PowerSearchResultActivity result = launch(PowerSearchResultActivity.class, intent);
        wakePollers();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void searchResultShowsTheMonthsPeakAndValleyBill() throws Exception {
        PowerSearchResultActivity result = searchResult("123456", "202609");
        assertEquals("张三客户", text(result, R.id.userName_id));
        assertEquals("240", text(result, R.id.PeakSum));
        assertEquals("133.99", text(result, R.id.PeakFee));
        assertEquals("191.32", text(result, R.id.totalFee));
        assertTrue(text(result, R.id.you_id).contains("198.32"));

        // After index_id the peak sum changes to 180. Two prePage taps from there land on August
        // 2026, which has no bill, so the notice says so and rl1 is hidden.
        result.findViewById(R.id.index_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("180", text(result, R.id.PeakSum));
        result.findViewById(R.id.prePage).performClick();
        result.findViewById(R.id.prePage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(result, R.id.notice).endsWith("2026年8月无电费账单"));
        assertEquals(android.view.View.GONE, result.findViewById(R.id.rl1).getVisibility());
    }

    @Test
    public void searchResultWithAWrongPasswordSaysSo() throws Exception {
        // Only the toast is checked, so the returned screen is not kept.
        searchResult("000000", "202609");
        assertEquals("用户名或密码错误......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyScreenClosesWithItsBackButton() {
        QueryHistoryCost history = Robolectric.buildActivity(QueryHistoryCost.class).setup().get();
        history.findViewById(R.id.back_id).performClick();
        assertTrue(history.isFinishing());
    }
}
