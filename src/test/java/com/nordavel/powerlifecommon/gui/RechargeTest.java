/*
 * Drives the recharge and record screens under Robolectric and checks both what they show and the
 * JSON kept in the state of the WebServiceStandIn returned by standIn(). Each test starts logged
 * in through the SET_INFO preferences written in logIn. The screens show the consumer number held
 * there, as the usernum assertion confirms. recharge types a card password, clicks, and waits for
 * one named toast. records wakes the pollers and drains the main looper before a list is read.
 * Later screens are reached by building each one from the intent the previous screen started.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.idleUntil;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.wakePollers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Same preferences file the activities open, so values committed here are the ones they see;
     * mode 0 is Context.MODE_PRIVATE.
     */
    private final SharedPreferences setInfo = RuntimeEnvironment.getApplication().getSharedPreferences("SET_INFO", 0);
    private WebServiceStandIn standIn;

    @Before
    public void logIn() throws Exception {
        standIn = standIn();
        // commit writes synchronously, so the login values are in place before any activity in the
        // test is built.
        setInfo.edit().putBoolean("IS_LOGIN", true).putString("CONSNO", "0100000001").putString("CONSNAME", "张三").commit();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void recharge(PayCardActivity card, int field, int button, String cardPass, String toast) throws Exception {
        // Reset first so idleUntil cannot be satisfied by a toast left over from an earlier call
        // that expected the same text, as two successive successful recharges would.
        ShadowToast.reset();
        ((EditText) card.findViewById(field)).setText(cardPass);
        card.findViewById(button).performClick();
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ListView records(android.app.Activity screen, int id) throws Exception {
        // Poll work is released first, then the main looper runs whatever it posted, so the list
        // is returned only after both steps.
        wakePollers();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(id);
    }

    @Test
    public void ownRechargeAddsATopUpThatTheRecordsShow() throws Exception {
        PayPacketActivity packet = Robolectric.buildActivity(PayPacketActivity.class).setup().get();
        // Cell 0 of the packet grid starts the card screen; nextStarted takes the intent that was
        // started and launch builds the screen from it.
        shadowOf((GridView) packet.findViewById(R.id.gv)).performItemClick(0);
        PayCardActivity card = launch(PayCardActivity.class, nextStarted(packet, PayCardActivity.class));
        assertEquals("0100000001", text(card, R.id.usernum));
        recharge(card, R.id.password, R.id.rechange, "100000000000000001", "充值成功");

        ChargeRecordActivity charges = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        ListView rows = records(charges, R.id.chargerecordlistview);
        // Two rows: the state already holds one top-up, as the refused-cards test shows by still
        // counting one afterwards, and this recharge adds the second, which is row 1.
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        // Compared with today's ISO date from the test's own clock, so the recharge must be
        // recorded on the same day the assertion runs.
        assertEquals(LocalDate.now().toString(), ((TextView) row.findViewById(R.id.charge_date)).getText().toString());
        // The card ending in 1 gives 100.00 here; in the other-consumer test the card ending in 2
        // gives 50.00.
        assertEquals("100.00", ((TextView) row.findViewById(R.id.charge_money)).getText().toString());
    }

    @Test
    public void badCardsShowTheirErrorAndAWrongLengthIsRefused() throws Exception {
        PayCardActivity card = Robolectric.buildActivity(PayCardActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.password)).setText("12345");
        card.findViewById(R.id.rechange).performClick();
        // A five-digit password is refused on the field itself with setError and is checked right
        // after the click, with no waiting.
        assertEquals("密码位数不正确", ((EditText) card.findViewById(R.id.password)).getError().toString());
        // The same field and button are reused; each refused card ends in its own toast, and
        // recharge resets toasts between them.
        recharge(card, R.id.password, R.id.rechange, "100000000000000003", "充值卡已经使用");
        recharge(card, R.id.password, R.id.rechange, "100000000000000004", "充值卡超过有效期");
        recharge(card, R.id.password, R.id.rechange, "999999999999999999", "充值卡不存在");
        // Still only the one top-up the state started with, so none of the refused cards added
        // one.
        assertEquals(1, standIn.state.getJSONArray("topups").length());
    }

    @Test
    public void rechargeForAnotherConsumerShowsItsAddressFirst() throws Exception {
        PayCardActivity card = Robolectric.buildActivity(PayCardActivity.class).setup().get();
        ((TabHost) card.findViewById(R.id.pay)).setCurrentTab(1);
        ((EditText) card.findViewById(R.id.othersId)).setText("1100000002");
        // Tab 1 holds the other-consumer fields and buttons, the ids ending in 1 and 2.
        card.findViewById(R.id.rechange1).performClick();
        // The password field becomes visible only after the consumer lookup has been answered, so
        // visibility is the condition to wait for.
        idleUntil(() -> card.findViewById(R.id.password1).getVisibility() == View.VISIBLE);
        assertEquals("1100000002", text(card, R.id.usernum1));
        assertEquals("无锡市梁溪区人民路2号", text(card, R.id.username1));
        recharge(card, R.id.password1, R.id.rechange2, "100000000000000002", "充值成功");
        // Index 1 because index 0 is the top-up already in the state.
        JSONObject topUp = standIn.state.getJSONArray("topups").getJSONObject(1);
        assertEquals("1100000002", topUp.getString("consNo"));
        assertEquals("50.00", topUp.getString("topupAmt"));
    }

    @Test
    public void paymentRecordsOfTheLastYearAndARowsDetail() throws Exception {
        // Dashes are removed and the first six characters kept, giving year and month as six
        // digits, so the payment falls in the current month.
        String month = LocalDate.now().toString().replace("-", "").substring(0, 6);
        // put replaces the payments array with one row for the logged-in consumer.
        standIn.state.put("payments", new JSONArray().put(new JSONObject().put("consNo", "0100000001").put("date", month)
                .put("settleMode", "代扣").put("edAmt", "88.00").put("DeptNo", "玄武营业厅").put("amount", "90.00")
                .put("edPenalty", "2.00")));
        QueryInfoActivity query = Robolectric.buildActivity(QueryInfoActivity.class).setup().get();
        shadowOf((GridView) query.findViewById(R.id.gv)).performItemClick(0);
        PayMoneyRecordActivity payments = launch(PayMoneyRecordActivity.class, nextStarted(query, PayMoneyRecordActivity.class));
        ListView rows = records(payments, R.id.paymoneylistview);
        assertEquals(1, rows.getAdapter().getCount());
        // Clicking row 0 starts the detail screen, and the detail assertions read that screen's
        // labels.
        shadowOf(rows).performItemClick(0);
        PayMoneyRecordDetailActivity detail = launch(PayMoneyRecordDetailActivity.class,
                nextStarted(payments, PayMoneyRecordDetailActivity.class));
        assertEquals("票据年月：" + month, text(detail, R.id.payDate));
        assertEquals("实收电费：88.00元", text(detail, R.id.payMoney));
        assertEquals("收款金额：90.00元", text(detail, R.id.acceptMoney));
        assertEquals("实收违约金：2.00元", text(detail, R.id.payDisAgreeMoney));
        assertEquals("收款单位：玄武营业厅", text(detail, R.id.payUnit));

        // Cell 1 of the same query grid must start the charge-record screen; nextStarted is only
        // used to require that.
        shadowOf((GridView) query.findViewById(R.id.gv)).performItemClick(1);
        nextStarted(query, ChargeRecordActivity.class);
    }

    @Test
    public void withoutRecordsTheScreensSaySo() throws Exception {
        // A consumer with no payments or top-ups in the starting state, so both lists come back
        // empty.
        setInfo.edit().putString("CONSNO", "1100000002").commit();
        PayMoneyRecordActivity payments = Robolectric.buildActivity(PayMoneyRecordActivity.class).setup().get();
        records(payments, R.id.paymoneylistview);
        assertEquals("暂时没有缴费记录", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion reads the charge screen's toast and not the one left by the
        // payment screen.
        ShadowToast.reset();
        ChargeRecordActivity charges = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        records(charges, R.id.chargerecordlistview);
        assertEquals("暂时没有缴费记录", ShadowToast.getTextOfLatestToast());
    }
}
