/*
 * Runs as a test only to render one activity. It resolves the class from the activity property,
 * builds it with an ACTION_MAIN intent and lets the main looper run for one second. It then draws
 * the decor view into a bitmap, writes that as a PNG under target/ and prints every shown,
 * non-empty text in tree order. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.nordavel.powerlifecommon.gui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the launcher activity (or -Dactivity=Name, as `am start` would),
 * saves a picture of the screen under target/ and prints the screen's texts. Server calls go to the web-service
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.standIn();
        // A name without a dot is taken as a class in this package; a name with a dot is used as a
        // full class name.
        String name = System.getProperty("activity", "WelcomePageActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(RuntimeEnvironment.getApplication(),
                name.contains(".") ? name : "com.nordavel.powerlifecommon.gui." + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second of looper time lets delayed posts, such as timed moves to another screen, run
        // before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view after setup's layout; Bitmap.createBitmap throws if either
        // size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File picture = new File("target/screen-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The suffix marks a screen that finished during start-up, such as one that only forwards
        // to another screen.
        System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished itself)" : ""));
        printTexts(root);
        System.out.println("== picture: " + picture.getPath());
    }

    private static void printTexts(View view) {
        // isShown needs the view and all its ancestors visible, so texts on hidden pages or tabs
        // are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
