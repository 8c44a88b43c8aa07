/*
 * Robolectric test that runs the lottery screen end to end, with a bitmap-backed surface put into
 * LotteryView's private holder field. It presses start twice, waits for each spin to stop, and
 * checks the label under the pointer and the text that ResultHandler shows. It then checks that
 * the draw thread ends with the surface, restarts with it and survives a surface that gives no
 * canvas. The static surfaceLost flag is shared between the test thread and the draw thread.
 */
package com.demo.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.demo.view.LotteryView;
import com.demo.view.ResultCallback;
import com.nordavel.powerlifecommon.gui.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    /** While set, the surface gives no canvas, as a device's does once its surface is gone. */
    private static volatile boolean surfaceLost;

    /** Robolectric's surface gives no canvas: this one stands in for the device's surface. */
    private static SurfaceHolder surface(LotteryView wheel) throws Exception {
        // createBitmap needs a positive width and height, so this relies on setup() having laid
        // the view out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return surfaceLost ? null : canvas;
            }
        };
        // Reflection on the field named holder: renaming that field breaks the test at this line.
        Field field = LotteryView.class.getDeclaredField("holder");
        field.setAccessible(true);
        field.set(wheel, holder);
        return holder;
    }

    /**
     * Finds the draw thread by its class name and liveness; it throws when none is running, so it
     * must be called while the surface exists.
     */
    private static Thread drawThread() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("WheelDrawThread") && thread.isAlive()) {
                return thread;
            }
        }
        throw new AssertionError("no draw thread");
    }

    @Test
    public void startSpinsTheWheelUntilItStopsAndShowsTheLabelUnderThePointer() throws Exception {
        LoMainActivity lottery = Robolectric.buildActivity(LoMainActivity.class).setup().get();
        LotteryView wheel = lottery.lotteryView;
        SurfaceHolder holder = surface(wheel);
        // The surface callbacks are called by hand because no real surface is created here.
        wheel.surfaceCreated(holder);
        wheel.surfaceChanged(holder, 0, wheel.getWidth(), wheel.getHeight());

        // The second press checks that a wheel which has already stopped can spin again.
        for (int press = 0; press < 2; press++) {
            lottery.findViewById(R.id.start).performClick();
            // onClick calls startDecelerating synchronously, so this holds right after the click.
            assertTrue(wheel.isDecelerating());
            // Waits at most 500 × 10 ms, about five seconds, for the wheel to stop.
            for (int i = 0; i < 500 && wheel.isSpinning(); i++) {
                Thread.sleep(10);
            }
            assertFalse(wheel.isSpinning());
            Thread.sleep(50); // the draw thread reports its last label just after it stops the wheel
            ResultCallback shown = lottery;
            String[] under = new String[1];
            // Swaps in a capturing listener for one call to determineResult, so the label under
            // the final rotation is read directly; the activity is restored as listener right
            // after.
            wheel.setResultListener(label -> under[0] = label);
            Field rotation = LotteryView.class.getDeclaredField("rotation");
            rotation.setAccessible(true);
            // 8 × 360 = 2880 degrees, more than eight full turns.
            assertTrue("turned several times", rotation.getFloat(wheel) > 8 * 360);
            wheel.determineResult(rotation.getFloat(wheel));
            wheel.setResultListener(shown);
            assertTrue(Arrays.asList("电费券50元", "话费", "充值卡", "纪念品", "电费券20元", "节能灯").contains(under[0]));
            // ResultHandler is expected to show 谢谢参与 for 话费 and any other label as it is.
            String expected = "话费".equals(under[0]) ? "谢谢参与" : under[0];
            // The last press may have shown the same label: wait for the prompt too, which each press clears.
            for (int i = 0; i < 100 && !(expected.equals(lottery.resultText.getText().toString())
                    && "恭喜您获得".equals(lottery.promptText.getText().toString())); i++) {
                // Runs queued main-thread messages so that the message posted from onResult is
                // delivered.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("恭喜您获得", lottery.promptText.getText().toString());
            assertEquals(expected, lottery.resultText.getText().toString());
        }
        // The thread is fetched before the surface is destroyed, because afterwards drawThread
        // would throw.
        Thread draw = drawThread();
        wheel.surfaceDestroyed(holder);
        draw.join(2000);
        assertFalse("draw thread ends with the surface", draw.isAlive());

        // The surface comes back (and changes twice): the wheel draws and spins again.
        wheel.surfaceCreated(holder);
        // Two surfaceChanged calls in a row must not stop the wheel from drawing and spinning
        // again.
        wheel.surfaceChanged(holder, 0, wheel.getWidth(), wheel.getHeight());
        wheel.surfaceChanged(holder, 0, wheel.getWidth(), wheel.getHeight());
        // While this is set, lockCanvas returns null, so the draw thread runs frames with no
        // canvas and must stay alive.
        surfaceLost = true;
        lottery.findViewById(R.id.start).performClick();
        Thread.sleep(100);
        assertTrue("no canvas, no crash", drawThread().isAlive());
        surfaceLost = false;
        for (int i = 0; i < 500 && wheel.isSpinning(); i++) {
            Thread.sleep(10);
        }
        assertFalse(wheel.isSpinning());
        draw = drawThread();
        wheel.surfaceDestroyed(holder);
        draw.join(2000);

        // Calls onResult on the main thread directly, to check the 话费 mapping without a spin.
        lottery.onResult("话费");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("谢谢参与", lottery.resultText.getText().toString());
    }
}
