/*
 * Tests the outage-notice query: PowerCutPost's city and district spinners, its consumer number
 * and remembered-account popup, its date pickers, and the results shown by PowerCutPostList and
 * PowerCutPostInfo. openPost calls standIn(), builds the screen and idles the main looper, so the
 * spinners are loaded before any test reads them. Every change the screen reacts to is followed by
 * idle(). The list screen gets wakePollers and an idle before its rows are read.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.answerEveryCall;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.wakePollers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.peltarex.android.region.AccountDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutageTest {
    private PowerCutPost post;

    @Before
    public void openPost() throws Exception {
        standIn();
        post = Robolectric.buildActivity(PowerCutPost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner spinner(int id) {
        return post.findViewById(id);
    }

    /** Picks a date in the picker that the date field opens. */
    private void pick(int field, int year, int month, int day) {
        post.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are passed 1-based and converted to the picker's 0-based month. For example
        // pick(field, 2026, 9, 19) calls updateDate(2026, 8, 19), and the field then reads
        // 2026-09-19.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void citySpinnerLoadsItsDistrictsAndTheDistrictIsTaken() {
        // With no choice made, the first city's districts are loaded with 玄武区 selected. City index
        // 1 loads a list starting with 锡山区 and puts its code 320200 in args; district index 3 then
        // puts 320213 there.
        assertEquals("玄武区", spinner(R.id.powercutAreaId).getSelectedItem());
        spinner(R.id.powercutCityId).setSelection(1);
        idle();
        assertEquals("锡山区", spinner(R.id.powercutAreaId).getAdapter().getItem(0));
        assertEquals("320200", post.args.getString("cityId"));
        spinner(R.id.powercutAreaId).setSelection(3);
        idle();
        assertEquals("320213", post.args.getString("areaId"));
    }

    @Test
    public void consumerNumberPicksItsCityAndTheRememberedNumberFetchesItsAddress() throws Exception {
        // Typing a consumer number alone moves the city spinner, and this number selects 无锡市.
        post.userIdInput.setText("1100000002");
        idle();
        assertEquals("无锡市", spinner(R.id.powercutCityId).getSelectedItem());

        // The account is written straight into the account store, and the screen is rebuilt so
        // that its popup reads it.
        AccountDbHelper accounts = new AccountDbHelper(post);
        accounts.open();
        accounts.insertAccount("0100000001", "123456", "1");
        accounts.close();
        post = Robolectric.buildActivity(PowerCutPost.class).setup().get();
        idle();
        post.findViewById(R.id.popupwindow).performClick();
        ListView list = (ListView) post.accountPopup.getContentView();
        // Choosing the remembered account fills the number, selects its city and fetches its
        // address into the region field.
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        assertEquals("0100000001", post.userIdInput.getText().toString());
        assertEquals("南京市", spinner(R.id.powercutCityId).getSelectedItem());
        assertEquals("南京市玄武区中山路1号", post.regionInput.getText().toString());

        // A city id is stored and every call is answered with plain text rather than JSON. The
        // rebuilt screen then shows the cannot-fetch toast and keeps no dialog 3.
        post.getSharedPreferences("SET_INFO", 0).edit().putString("POWERCUTPOST_CITY_ID", "0100000001").commit();
        answerEveryCall("系统维护中");
        post = Robolectric.buildActivity(PowerCutPost.class).setup().get();
        idle();
        assertEquals("无法获取数据,请稍候重试......", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(post).getDialogById(3));
    }

    @Test
    public void endBeforeStartIsRefused() {
        // The end date, 18 September, is before the start date, 19 September. The start stays as
        // picked, and the query is refused without starting the list.
        pick(R.id.ev_begindata, 2026, 9, 19);
        pick(R.id.ev_enddata, 2026, 9, 18);
        assertEquals("2026-09-19", post.beginDateInput.getText().toString());
        post.findViewById(R.id.powercutQueryId).performClick();
        assertEquals("结束日期必须大于开始日期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(post).getNextStartedActivity());
    }

    @Test
    public void queryListsTheAreasOutagesAndARowShowsAllItsFields() throws Exception {
        pick(R.id.ev_begindata, 2026, 9, 19);
        pick(R.id.ev_enddata, 2026, 9, 30);
        // 19 to 30 September gives two outages. The first row's time shows start and end as date
        // and hour:minute, joined by 至.
        post.findViewById(R.id.powercutQueryId).performClick();
        PowerCutPostList list = launch(PowerCutPostList.class, nextStarted(post, PowerCutPostList.class));
        wakePollers();
        idle();
        ListView rows = list.findViewById(R.id.powerListId);
        assertEquals(2, rows.getAdapter().getCount());
        TextView time = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_data_area);
        assertEquals("2026-09-20 08:00 至 2026-09-20 17:00", time.getText().toString());

        // The detail screen's fields are looked up by id name at run time, and each must hold its
        // label followed by its value.
        shadowOf(rows).performItemClick(0);
        PowerCutPostInfo info = launch(PowerCutPostInfo.class, nextStarted(list, PowerCutPostInfo.class));
        String[][] fields = { { "tv_powercut_xzqy", "停电区域：南京市玄武区" }, { "powerCutScope", "停电范围：中山路、北京东路沿线" },
                { "PowerCutStart", "停电开始时间：2026-09-20 08:00:00" }, { "PowerCutEnd", "停电结束时间：2026-09-20 17:00:00" },
                { "PowerCutLine", "停电线路：10kV中山线" }, { "PowerCutReason", "停电原因：线路检修" } };
        for (String[] field : fields) {
            int id = info.getResources().getIdentifier(field[0], "id", info.getPackageName());
            assertEquals(field[1], ((TextView) info.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void queryWithoutOutagesSaysThereAreNone() throws Exception {
        // 1 to 2 October has no outages, so the list screen only shows a toast saying there are
        // none.
        pick(R.id.ev_begindata, 2026, 10, 1);
        pick(R.id.ev_enddata, 2026, 10, 2);
        post.findViewById(R.id.powercutQueryId).performClick();
        launch(PowerCutPostList.class, nextStarted(post, PowerCutPostList.class));
        wakePollers();
        idle();
        assertEquals("该区域暂时没有停电公告", ShadowToast.getTextOfLatestToast());
    }
}
