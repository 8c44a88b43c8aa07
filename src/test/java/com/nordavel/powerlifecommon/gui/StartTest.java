/*
 * Follows the app's first start and a later start screen by screen: welcome pages, splash,
 * disclaimer and main menu. Each test begins from standIn() and an empty
 * BaseActivity.activityStack, so screens left by an earlier test are not counted. Each next screen
 * is reached by building it from the intent the previous one started. The later-start test saves
 * the two flags that let the app skip the welcome pages and the disclaimer.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import net.youmi.android.banner.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void clearScreens() throws Exception {
        TestSupport.standIn();
        // activityStack is static, so it is emptied before each test.
        BaseActivity.activityStack.clear();
    }

    private static void flingLeft(HomeLayout home) {
        // Down at x 300, move to 200, up at 100, all at y 100 within 20 ms: a 200-pixel swipe to
        // the left.
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartRunsWelcomePagesDisclaimerAndSplashToTheMenu() {
        WelcomePageActivity pages = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        HomeLayout home = pages.findViewById(R.id.home_layout);
        flingLeft(home);
        // The first fling only moves to the second page; the second fling, from there, starts the
        // splash.
        assertNull("the second page opens nothing", shadowOf(pages).getNextStartedActivity());
        flingLeft(home);
        WelcomeActivity splash = launch(WelcomeActivity.class, nextStarted(pages, WelcomeActivity.class));
        assertTrue(pages.isFinishing());

        // With no agreement saved, the splash starts the disclaimer.
        ResponsibilityDeclarationActivity disclaimer = launch(ResponsibilityDeclarationActivity.class,
                nextStarted(splash, ResponsibilityDeclarationActivity.class));
        disclaimer.findViewById(R.id.accept).performClick();
        // Accepting leads back to the splash, and clicking its background then opens the main menu
        // once the looper has run.
        splash = launch(WelcomeActivity.class, nextStarted(disclaimer, WelcomeActivity.class));
        splash.findViewById(R.id.background_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = launch(MainActivity.class, nextStarted(splash, MainActivity.class));
        GridView grid = main.findViewById(R.id.gv);
        // Thirteen menu cells, with the ad view placed in the layout under adLayout.
        assertEquals(13, grid.getAdapter().getCount());
        assertNotNull(main.findViewById(R.id.adLayout));
        assertTrue(main.findViewById(R.id.adLayout) instanceof AdView);
    }

    @Test
    public void decliningTheDisclaimerEndsTheApp() {
        ResponsibilityDeclarationActivity disclaimer =
                Robolectric.buildActivity(ResponsibilityDeclarationActivity.class).setup().get();
        disclaimer.findViewById(R.id.noaccept).performClick();
        assertTrue(disclaimer.isFinishing());
        assertNull(shadowOf(disclaimer).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsWelcomePagesAndDisclaimer() {
        Context context = RuntimeEnvironment.getApplication();
        // The welcome pages are marked as seen and the disclaimer as agreed, so the pages finish
        // at once and the splash starts nothing further.
        context.getSharedPreferences("SET_INFO", 0).edit().putBoolean("login_welcome", true).commit();
        context.getSharedPreferences("deviceInfo", 0).edit().putBoolean("isAgreed", true).commit();
        WelcomePageActivity pages = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        assertTrue(pages.isFinishing());
        WelcomeActivity splash = launch(WelcomeActivity.class, nextStarted(pages, WelcomeActivity.class));
        assertNull("no disclaimer", shadowOf(splash).getNextStartedActivity());
        assertNotNull(splash.findViewById(R.id.background_id));
    }
}
