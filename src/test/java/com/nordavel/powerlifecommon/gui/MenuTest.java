/*
 * Checks the main menu in MainActivity: its options menu (skin, about, exit, update check), the
 * back key, the bottom notice bar and the grid of cells. openMenu calls TestSupport.standIn(),
 * empties the static BaseActivity.activityStack and builds the menu, so only screens built by the
 * current test are on that stack when exit or a skin change closes them. Grid taps go through
 * tapCell, which returns the intent the tap started or null. assertOpens compares that intent's
 * target class by name. Cells that depend on login are driven by the IS_LOGIN flag in the SET_INFO
 * preferences.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainActivity main;

    @Before
    public void openMenu() throws Exception {
        TestSupport.standIn();
        BaseActivity.activityStack.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void choosingBlueSkinStoresItAndReopensTheMenuInBlue() {
        shadowOf(main).clickMenuItem(R.id.skin);
        SkinActivity skins = launch(SkinActivity.class, nextStarted(main, SkinActivity.class));
        ListView list = skins.findViewById(R.id.skinlistview);
        assertEquals(3, list.getAdapter().getCount());
        // Item 1 of the three skins is blue. Choosing it stores "blue" under skin_use in the skin
        // preferences and closes every open screen, including the menu.
        shadowOf(list).performItemClick(1);

        assertEquals("blue", main.getSharedPreferences("skin", 0).getString("skin_use", null));
        assertTrue("open screens are closed", main.isFinishing() && skins.isFinishing());
        // The skin screen restarts the menu with FROMSKIN set, and the new menu's root view then
        // has the skin_blue colour as its background.
        Intent again = nextStarted(skins, MainActivity.class);
        assertTrue(again.getBooleanExtra("FROMSKIN", false));
        MainActivity blue = launch(MainActivity.class, again);
        ViewGroup content = blue.findViewById(android.R.id.content);
        assertEquals(blue.getResources().getColor(R.color.skin_blue),
                ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void aboutShowsTheVersion() {
        shadowOf(main).clickMenuItem(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        WebView view = (WebView) shadowOf(about).getView();
        // The about dialog's view is a WebView fed through loadDataWithBaseURL, and its data must
        // hold the version text 1.0.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("1.0"));
    }

    @Test
    public void exitFinishesTheOpenScreens() {
        SkinActivity other = Robolectric.buildActivity(SkinActivity.class).setup().get();
        // The security manager is swapped so that System.exit throws instead of ending the test
        // JVM. checkPermission is emptied so every other check is allowed, including putting the
        // previous manager back.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // The exit item must reach System.exit(0). If the test reaches fail, the click
            // returned normally instead.
            shadowOf(main).clickMenuItem(R.id.exit);
            fail("System.exit was not reached");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The manager is restored in finally so that a failure here does not leave later tests
            // with exit blocked.
            System.setSecurityManager(previous);
        }
        // Both screens are already finishing when the exception arrives, so they are finished
        // before System.exit is called.
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backKeyOnTheMenuAsksBeforeExiting() {
        // The back key only asks first. The negative button keeps the menu open and the positive
        // button finishes it; each result is checked after the main looper runs.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!main.isFinishing());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void checkUpdateStartsTheChecker() throws Exception {
        shadowOf(main).clickMenuItem(R.id.check);
        assertEquals("正在检查版本更新，请稍后...", ShadowToast.getTextOfLatestToast());
        // the check answers within the test, not in a later one
        TestSupport.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.solvefen.AskDialog);
    }

    @Test
    public void bottomBarShowsTheStoredNoticeAndOpensIt() {
        android.widget.TextView bar = main.findViewById(R.id.bottom_notice);
        assertEquals("暂无公告", bar.getText().toString());
        main.getSharedPreferences("SET_INFO", 0).edit().putString("NOTICE_NAME", "计划停电通知").commit();
        SkinActivity next = Robolectric.buildActivity(SkinActivity.class).setup().get();
        bar = next.findViewById(R.id.bottom_notice);
        assertEquals("计划停电通知", bar.getText().toString());
        // The bar text is read when a screen is built, so a newly built screen shows the stored
        // NOTICE_NAME. Tapping the bar is expected to start NoticeActivity.
        bar.performClick();
        nextStarted(next, NoticeActivity.class);
    }

    /**
     * Clicks a grid cell and takes the intent it started, or null when the cell started nothing.
     * Taking the intent clears it, so the next tap is read on its own.
     */
    private Intent tapCell(int position) {
        shadowOf((android.widget.GridView) main.findViewById(R.id.gv)).performItemClick(position);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The comparison goes through the intent, so a null intent fails here with an exception rather
     * than an assertion message.
     */
    private static void assertOpens(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void menuCellsOpenTheirScreensAndLoginGatedOnesAskForALoginFirst() {
        // Cells 0 to 2 and cell 8 open their screens whatever the login state. Cells 3 and 6 send
        // a logged-out user to AdministerAccountActivity, and cell 4 marks its intent with
        // IS_FROM_MAIN.
        Class<?>[] open = { PowerInquiryActivity.class, PowerCutPost.class, BranchQueryActivity.class };
        for (int i = 0; i < open.length; i++) {
            assertOpens(open[i], tapCell(i));
        }
        assertOpens(CustomerServiceActivity.class, tapCell(8));
        for (int gated : new int[] { 3, 6 }) {
            assertOpens(AdministerAccountActivity.class, tapCell(gated));
        }
        assertTrue(tapCell(4).getBooleanExtra("IS_FROM_MAIN", false));

        // IS_LOGIN is read at tap time, so the same grid now opens PayCardActivity, LoginSuccess
        // and QueryInfoActivity from cells 3, 4 and 6.
        main.getSharedPreferences("SET_INFO", 0).edit().putBoolean("IS_LOGIN", true).commit();
        assertOpens(PayCardActivity.class, tapCell(3));
        assertOpens(LoginSuccess.class, tapCell(4));
        assertOpens(QueryInfoActivity.class, tapCell(6));
    }

    @Test
    public void refreshCellsRebuildTheGridFromTheLoginState() {
        android.widget.GridView grid = main.findViewById(R.id.gv);
        assertEquals("用户登录", ((java.util.Map<?, ?>) grid.getAdapter().getItem(4)).get("text"));
        main.getSharedPreferences("SET_INFO", 0).edit().putBoolean("IS_LOGIN", true).commit();
        // Worked case: cell 5 is tapped with IS_LOGIN true, and cell 4 becomes 我的空间. Cell 7 is
        // tapped with the flag false, and cell 4 goes back to 用户登录, so each refresh cell rebuilds
        // the grid from the flag.
        for (int refresh : new int[] { 5, 7 }) {
            main.getSharedPreferences("SET_INFO", 0).edit().putBoolean("IS_LOGIN", refresh == 5).commit();
            tapCell(refresh);
            assertEquals(refresh == 5 ? "我的空间" : "用户登录", ((java.util.Map<?, ?>) grid.getAdapter().getItem(4)).get("text"));
        }
    }

    @Test
    public void adCellsRunThroughTheirStandInsAndTheScoreDialogReplacesTheProgress() {
        // Cells 9 and 10 start no screen. Cell 11 starts AdwallActivity, which is launched to show
        // that it comes up.
        assertEquals(null, tapCell(9));
        assertEquals(null, tapCell(10));
        Intent adwall = tapCell(11);
        assertOpens(com.peltarex.android.webservice.AdwallActivity.class, adwall);
        launch(com.peltarex.android.webservice.AdwallActivity.class, adwall);

        // Cell 12 shows a score dialog once the looper runs, and the dialog with id 7 is removed.
        // The positive button closes the score dialog without finishing the menu.
        tapCell(12);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog score = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您当前的积分为：0", shadowOf(score).getMessage().toString());
        // Robolectric's removeDialog forgets the dialog without dismissing it; Android dismisses it.
        assertEquals(null, shadowOf(main).getDialogById(7));
        score.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!score.isShowing());
        assertTrue(!main.isFinishing());
    }
}
