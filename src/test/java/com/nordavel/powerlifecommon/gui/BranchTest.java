/*
 * Exercises the service-hall search in BranchQueryActivity and the hall detail in
 * BranchInfoActivity. chooseNanjing calls standIn(), opens the city dialog, picks its first item
 * and waits until the hall list holds two rows, so every test starts from that loaded list. Rows
 * are not there as soon as a click returns, so every count is reached through waitForRows, which
 * polls with idleUntil.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.idleUntil;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.wakePollers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BranchTest {
    private BranchQueryActivity query;

    @Before
    public void chooseNanjing() throws Exception {
        standIn();
        query = Robolectric.buildActivity(BranchQueryActivity.class).setup().get();
        query.findViewById(R.id.chose_city).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForRows(query, 2);
    }

    /**
     * Polls until the list has an adapter holding exactly count rows. The null check comes first
     * because getAdapter() may still return null at that point.
     */
    private static void waitForRows(BranchQueryActivity screen, int count) throws InterruptedException {
        ListView list = screen.findViewById(R.id.lv_Branch);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    @Test
    public void keywordNarrowsTheHallsAndTheCityIsRememberedForTheNextVisit() throws Exception {
        EditText keyword = query.findViewById(R.id.tv_city);
        // An empty keyword is refused with an error on the field, and no search runs. The keyword
        // 鼓楼 then narrows the two halls to one.
        query.findViewById(R.id.ib_search).performClick();
        assertEquals("不能为空", keyword.getError().toString());
        keyword.setText("鼓楼");
        query.findViewById(R.id.ib_search).performClick();
        waitForRows(query, 1);

        // A new screen shows the earlier city on its button and, after wakePollers, loads both
        // halls again without the keyword.
        BranchQueryActivity again = Robolectric.buildActivity(BranchQueryActivity.class).setup().get();
        assertEquals("南京市", ((Button) again.findViewById(R.id.chose_city)).getText().toString());
        wakePollers();
        waitForRows(again, 2);
    }

    @Test
    public void hallDetailCallsItsPhoneAndOpensTheMapAtIt() {
        // Row 0 opens its detail. The phone button starts a call intent with the hall's tel: URI,
        // and the map button starts a view intent with a geo: URI of latitude and longitude.
        shadowOf((ListView) query.findViewById(R.id.lv_Branch)).performItemClick(0);
        BranchInfoActivity info = launch(BranchInfoActivity.class, nextStarted(query, BranchInfoActivity.class));
        info.findViewById(R.id.ib_phone).performClick();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:025-84000001", call.getDataString());
        info.findViewById(R.id.ib_map).performClick();
        Intent map = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:32.048,118.797", map.getDataString());
        info.findViewById(R.id.back).performClick();
        assertTrue(info.isFinishing());
    }
}
