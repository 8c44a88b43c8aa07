/*
 * Robolectric tests of the version check behind MainActivity's "check" menu item. The request is
 * answered on a background thread, so results reach the main looper later and the tests wait with
 * idleUntil rather than a single idle. When the server's latestVersion is newer, an AskDialog
 * shows its updateInfo, and OK swaps it for a ProgressDialog2 that stays until the download ends
 * in an install intent. The same version shows nothing, and a missing record shows the error
 * toast.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.idleUntil;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltarex.android.region.StoragePaths;
import com.solvefen.AskDialog;
import com.solvefen.ProgressDialog2;

import java.io.File;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private WebServiceStandIn standIn;
    private MainActivity main;

    @Before
    public void openMenu() throws Exception {
        standIn = standIn();
        // Called before the activity is built.
        StoragePaths.createDirs();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        JSONObject latest = standIn.state.getJSONObject("latestVersion");
        shadowOf(main).clickMenuItem(R.id.check);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AskDialog);
        AskDialog ask = (AskDialog) ShadowDialog.getLatestDialog();
        assertEquals(latest.getString("updateInfo"), ((TextView) ask.findViewById(R.id.message)).getText().toString());

        ask.findViewById(R.id.dialog_button_ok).performClick();
        // Right after OK, and before any idling, the progress dialog is already the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog2);
        // Peek leaves the intent in the queue, so the getNextStartedActivity call below still gets
        // it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Opening the file as a zip and finding version.txt shows the whole archive was written.
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            assertNotNull(apk.getEntry("version.txt"));
        }
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        standIn.state.getJSONObject("latestVersion").put("apkVersion", "1.0");
        shadowOf(main).clickMenuItem(R.id.check);
        // There is no dialog to wait for, so the reply gets a fixed second, and idleUntil(() ->
        // true) then idles once.
        Thread.sleep(1000);
        idleUntil(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void badReplyShowsTheErrorToast() throws Exception {
        // With no latestVersion record, the reply cannot be used, and the screen shows its error
        // string.
        standIn.state.remove("latestVersion");
        shadowOf(main).clickMenuItem(R.id.check);
        idleUntil(() -> main.getString(R.string.request_version_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
