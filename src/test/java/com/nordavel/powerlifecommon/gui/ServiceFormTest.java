/*
 * Exercises the customer-service and operation menus and the four submission forms, checking field
 * validation, the toast after each submit, and what the WebServiceStandIn stored under
 * state.submissions by method name. checkForm is the shared path: first a blank-field refusal,
 * then an accepted submission whose stored fields are checked, then a refusal once the saved
 * consumer number is empty. stopStandIn forces the network-failure toasts, and the @After calls
 * standIn() again so the next test starts with the service answering. The fault form starts poll
 * threads, and stopPollers ends them so that no InformTroublePollThread outlives its test.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.answerEveryCall;
import static com.nordavel.powerlifecommon.gui.TestSupport.fill;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.stopStandIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.submit;
import static com.nordavel.powerlifecommon.gui.TestSupport.wakePollers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServiceFormTest {
    private final SharedPreferences setInfo = RuntimeEnvironment.getApplication().getSharedPreferences("SET_INFO", 0);
    private WebServiceStandIn standIn;

    @Before
    public void logIn() throws Exception {
        standIn = standIn();
        setInfo.edit().putString("CONSNO", "0100000001").putString("CONSNAME", "张三").commit();
    }

    @After
    public void restartStandIn() throws Exception {
        // Runs after every test, so a test that stopped the service does not leave it stopped for
        // the next one.
        standIn();
    }

    /** The empty first field is refused; filled, the form is accepted and stored; the service refuses it without a consumer number. */
    private void checkForm(Class<? extends Activity> type, int button, int[] ids, String method, String key, String refused,
            String accepted) throws Exception {
        Activity form = Robolectric.buildActivity(type).setup().get();
        String[] values = { "王五", "13900000003", "内容一", "内容二" };
        // Values go to the ids in order; copyOf trims the array to the form's field count, so
        // three ids take the first three values.
        fill(form, ids, java.util.Arrays.copyOf(values, ids.length));
        ((EditText) form.findViewById(ids[0])).setText("");
        form.findViewById(button).performClick();
        assertEquals("不能为空", ((EditText) form.findViewById(ids[0])).getError().toString());
        fill(form, ids, java.util.Arrays.copyOf(values, ids.length));
        submit(form, button, accepted);
        // Index 0: this is the first accepted submission under this method name in the test.
        JSONObject stored = standIn.state.getJSONObject("submissions").getJSONArray(method).getJSONObject(0);
        assertEquals("0100000001", stored.getString("consNo"));
        assertEquals("内容一", stored.getString(key));

        // The empty consumer number is what makes the service refuse. A new activity is built
        // after the change so that its submit uses it.
        setInfo.edit().putString("CONSNO", "").commit();
        form = Robolectric.buildActivity(type).setup().get();
        fill(form, ids, java.util.Arrays.copyOf(values, ids.length));
        submit(form, button, refused);
        // Restored so that a later checkForm call in the same test submits as the logged-in
        // consumer again.
        setInfo.edit().putString("CONSNO", "0100000001").commit();
    }

    @Test
    public void hotlineAsksThenDialsAndHelpShowsThePage() {
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        GridView cells = service.findViewById(R.id.gv);
        shadowOf(cells).performItemClick(0);
        // Cell 0 first shows a confirmation; the call intent is started only after its positive
        // button is clicked.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:95598", call.getDataString());

        shadowOf(cells).performItemClick(1);
        HelpActivity help = launch(HelpActivity.class, nextStarted(service, HelpActivity.class));
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.help)).getLastLoadedUrl());
    }

    @Test
    public void operationCellsOpenTheFourForms() {
        OperationActivity operation = Robolectric.buildActivity(OperationActivity.class).setup().get();
        GridView cells = operation.findViewById(R.id.gv);
        Class<?>[] forms = { InformTroubleActivity.class, ConsultationProposalActivity.class, ComplaintReportActivity.class,
                AdvicePraiseActivity.class };
        // getNextStartedActivity removes the intent it returns, so each pass checks cell i against
        // the i-th form only.
        for (int i = 0; i < forms.length; i++) {
            shadowOf(cells).performItemClick(i);
            assertEquals(forms[i].getName(), shadowOf(operation).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void faultReportIsSentAndItsFailuresShow() throws Exception {
        int[] ids = { R.id.linkman, R.id.phone, R.id.troubleinfo, R.id.address };
        // Fault reports use their own success and refusal texts, not the shared ones the other
        // forms use.
        checkForm(InformTroubleActivity.class, R.id.bt_refer, ids, "bugRepairs", "faultDesc", "故障报修保存失败", "报修成功......");
        // With the service stopped, the same valid form must end in the fault form's retry toast.
        stopStandIn();
        InformTroubleActivity form = Robolectric.buildActivity(InformTroubleActivity.class).setup().get();
        fill(form, ids, "王五", "13900000003", "停电", "中山路");
        submit(form, R.id.bt_refer, "报修失败请稍后重试......");
        // Service back up before the pollers are stopped, so each woken poller makes its last
        // check against a running service.
        standIn();
        stopPollers();
    }

    /** Ends the fault forms' poll threads: stopped, a woken poller checks once more and leaves its loop. */
    private static void stopPollers() throws Exception {
        // Poll threads are found among all live threads by type; each one carries the activity it
        // polls for, and that activity is passed to stopRunning.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof InformTroublePollThread) {
                InformTroubleActivity.stopRunning(((InformTroublePollThread) thread).activity);
            }
        }
        // Woken after being stopped, so each poller makes its final check now instead of staying
        // in its wait.
        wakePollers();
    }

    @Test
    public void stoppedFaultFormPollEndsAfterItsNextCheck() throws Exception {
        Robolectric.buildActivity(InformTroubleActivity.class).setup();
        stopPollers();
        // Thread.getAllStackTraces lists only live threads, so any match here means a poller has
        // not ended.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertEquals(false, thread instanceof InformTroublePollThread);
        }
    }

    @Test
    public void leftFaultFormPollFindsTheServiceUpAndEnds() throws Exception {
        // Destroyed straight after setup, so the woken poller finds the service up while the
        // screen is gone.
        Robolectric.buildActivity(InformTroubleActivity.class).setup().destroy();
        wakePollers();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no toast was shown at all, so the poller ended without reporting to the
        // destroyed screen.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertEquals(false, thread instanceof InformTroublePollThread);
        }
    }

    @Test
    public void faultDateTakesAPastDayOrTodayButNoLaterDay() throws Exception {
        InformTroubleActivity form = Robolectric.buildActivity(InformTroubleActivity.class).setup().get();
        java.util.Calendar today = java.util.Calendar.getInstance();
        EditText date = form.findViewById(R.id.time);
        String shown = date.getText().toString();
        // Each pick is a day offset from today and a flag that is 1 when refused: three days back
        // and today are taken, tomorrow is refused.
        int[][] picks = { { -3, 0 }, { 0, 0 }, { 1, 1 } };
        for (int[] pick : picks) {
            // Cloned so that add moves only this pick's day and not today.
            java.util.Calendar day = (java.util.Calendar) today.clone();
            day.add(java.util.Calendar.DAY_OF_MONTH, pick[0]);
            ShadowToast.reset();
            date.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH),
                    day.get(java.util.Calendar.DAY_OF_MONTH));
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Calendar months are zero-based, hence the +1. No parts are padded, so month 0 and
            // day 5 give "year-1-5".
            String expected = day.get(java.util.Calendar.YEAR) + "-" + (day.get(java.util.Calendar.MONTH) + 1) + "-"
                    + day.get(java.util.Calendar.DAY_OF_MONTH);
            // A refused pick leaves the field as it was, which shown holds from the previous
            // round.
            assertEquals(pick[1] == 0 ? expected : shown, date.getText().toString());
            assertEquals(pick[1] == 0 ? null : "日期不能超过当天", ShadowToast.getTextOfLatestToast());
            shown = date.getText().toString();
        }
        // The fault form started a poller during setup, so it is ended here.
        stopPollers();
    }

    @Test
    public void unreadableRepliesEndEachFormWithItsFailure() throws Exception {
        // Every call gets the same reply text, which is not a usable answer, so each form must
        // take its failure path.
        answerEveryCall("系统维护中");
        // Each row gives the form class, its submit button, the field ids in fill order and the
        // expected failure toast. The two-tab forms appear once per tab.
        Object[][] forms = {
                { ComplaintReportActivity.class, R.id.bt_refer1, new int[] { R.id.et_name_complaint, R.id.et_phone_complaint,
                        R.id.et_complaint, R.id.et_complainted }, "提交失败" },
                { ComplaintReportActivity.class, R.id.bt_refer2, new int[] { R.id.et_name_report, R.id.et_phone_report,
                        R.id.et_report, R.id.et_reported }, "提交失败" },
                { ConsultationProposalActivity.class, R.id.bt_refer1, new int[] { R.id.et_name_consultation,
                        R.id.et_phone_consultation, R.id.et_consultation }, "提交失败" },
                { ConsultationProposalActivity.class, R.id.bt_refer2, new int[] { R.id.et_name_proposal,
                        R.id.et_phone_proposal, R.id.et_proposal }, "提交失败" },
                { AdvicePraiseActivity.class, R.id.bt_refer2, new int[] { R.id.et_linkname_advice, R.id.et_phone_advice,
                        R.id.et_advice }, "提交失败" },
                { InformTroubleActivity.class, R.id.bt_refer, new int[] { R.id.linkman, R.id.phone, R.id.troubleinfo,
                        R.id.address }, "报修失败请稍后重试......" } };
        for (Object[] each : forms) {
            @SuppressWarnings("unchecked")
            Activity form = Robolectric.buildActivity((Class<? extends Activity>) each[0]).setup().get();
            int[] ids = (int[]) each[2];
            fill(form, ids, java.util.Arrays.copyOf(new String[] { "王五", "139", "内容一", "内容二" }, ids.length));
            submit(form, (Integer) each[1], (String) each[3]);
            // After the failure no dialog is left registered under the id the form uses, which
            // differs for the fault form.
            assertEquals(null, shadowOf(form).getDialogById(form instanceof InformTroubleActivity ? 6 : 7));
        }
        stopPollers();
    }

    @Test
    public void consultationAndProposalAreSent() throws Exception {
        checkForm(ConsultationProposalActivity.class, R.id.bt_refer1,
                new int[] { R.id.et_name_consultation, R.id.et_phone_consultation, R.id.et_consultation }, "consult",
                "cstQuestion", "咨询保存失败", "提交成功");
        // The second tab of the same activity stores under its own method name and key, and
        // checkForm builds a fresh activity for it.
        checkForm(ConsultationProposalActivity.class, R.id.bt_refer2,
                new int[] { R.id.et_name_proposal, R.id.et_phone_proposal, R.id.et_proposal }, "advice", "adcContent",
                "建议保存失败", "提交成功");
        // With the service stopped, the consultation tab shows its network-failure toast instead
        // of its refused-save toast.
        stopStandIn();
        Activity form = Robolectric.buildActivity(ConsultationProposalActivity.class).setup().get();
        fill(form, new int[] { R.id.et_name_consultation, R.id.et_phone_consultation, R.id.et_consultation }, "王五", "139", "问");
        submit(form, R.id.bt_refer1, "网络异常......");
    }

    @Test
    public void complaintAndReportAreSent() throws Exception {
        int[] report = new int[] { R.id.et_name_report, R.id.et_phone_report, R.id.et_report, R.id.et_reported };
        checkForm(ComplaintReportActivity.class, R.id.bt_refer1,
                new int[] { R.id.et_name_complaint, R.id.et_phone_complaint, R.id.et_complaint, R.id.et_complainted },
                "complainInfo", "cplContent", "投诉保存失败", "提交成功");
        checkForm(ComplaintReportActivity.class, R.id.bt_refer2,
                report, "reportInfo", "rrtContent", "举报保存失败", "提交成功");
        ComplaintReportActivity tabs = Robolectric.buildActivity(ComplaintReportActivity.class).setup().get();
        // The complaint boxes are set opposite to the report boxes, so a report submit that read
        // the wrong tab's boxes would flip both stored flags.
        tabs.showNameComplaintBox.setChecked(true);
        tabs.returnComplaintBox.setChecked(false);
        tabs.showNameReportBox.setChecked(false);
        tabs.returnReportBox.setChecked(true);
        fill(tabs, report, "王五", "139", "事", "人");
        submit(tabs, R.id.bt_refer2, "提交成功");
        JSONArray reports = standIn.state.getJSONObject("submissions").getJSONArray("reportInfo");
        // The last entry is this submission, after the one checkForm stored for the report tab.
        assertEquals(false, reports.getJSONObject(reports.length() - 1).getBoolean("anonymFlag"));
        assertEquals(true, reports.getJSONObject(reports.length() - 1).getBoolean("restoreFlag"));
        stopStandIn();
        Activity form = Robolectric.buildActivity(ComplaintReportActivity.class).setup().get();
        fill(form, report, "王五", "139", "事", "人");
        submit(form, R.id.bt_refer2, "网络异常......");
    }

    @Test
    public void praiseAndOpinionAreSent() throws Exception {
        checkForm(AdvicePraiseActivity.class, R.id.bt_refer1,
                new int[] { R.id.et_linkname_praise, R.id.et_phone_praise, R.id.et_praise, R.id.et_name_praise },
                "praiseInfo", "praiseContent", "表扬保存失败", "提交成功");
        checkForm(AdvicePraiseActivity.class, R.id.bt_refer2,
                new int[] { R.id.et_linkname_advice, R.id.et_phone_advice, R.id.et_advice }, "opinion", "opinContent",
                "意见保存失败", "提交成功");
        stopStandIn();
        // A wifi-only device: no mobile-data info, wifi connected.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // With wifi connected and no mobile-data info, the network is present, yet the stopped
        // service still gives the network-failure toast.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity form = Robolectric.buildActivity(AdvicePraiseActivity.class).setup().get();
        fill(form, new int[] { R.id.et_linkname_advice, R.id.et_phone_advice, R.id.et_advice }, "王五", "139", "意见");
        submit(form, R.id.bt_refer2, "网络异常......");
    }
}
