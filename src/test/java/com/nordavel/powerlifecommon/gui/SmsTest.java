/*
 * Checks that an SMS from one sender makes the main screen offer that sender's inbox, and that an
 * SMS from any other sender is ignored. Inbox is registered as the sms content provider and
 * answers only address=? queries, returning the rows from that sender. pdu builds the raw bytes
 * placed in the intent's pdus extra. The receiver is then called directly with the main screen as
 * context, and the tests wait on the main looper for the offer dialog.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.idleUntil;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    /** Stands in for the phone's SMS store: an inbox of two senders. */
    public static class Inbox extends ContentProvider {
        /**
         * Two of the three rows share one sender, so an address query for it returns exactly two
         * rows.
         */
        private static final String[][] MESSAGES = {
                { "1", "95598", "您的电费账单已出" }, { "2", "10086", "话费提醒" }, { "3", "95598", "明日计划停电" } };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "address", "body" });
            for (String[] message : MESSAGES) {
                // Any other selection gives an empty cursor, so the inbox screen must query by
                // address with the sender as the first argument.
                if ("address=?".equals(selection) && message[1].equals(args[0])) {
                    cursor.addRow(message);
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A GSM SMS-DELIVER PDU from the given 5-digit sender with the 7-bit text "hi". */
    private static byte[] pdu(String sender) {
        // Digits are swapped in pairs and F pads the odd fifth digit: 95598 gives 5995F8.
        String swapped = "" + sender.charAt(1) + sender.charAt(0) + sender.charAt(3) + sender.charAt(2) + "F" + sender.charAt(4);
        String hex = "00" + "04" + "05" + "81" + swapped + "00" + "00" + "21101012000000" + "02" + "E834";
        // Two hex characters per byte. parseInt in base 16 and the cast keep the low eight bits,
        // so values above 127 become negative bytes.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    @Test
    public void smsFrom95598OffersTheInboxOfThatSender() throws Exception {
        // Registered under the authority "sms", so the app's queries to that authority reach
        // Inbox.
        Robolectric.setupContentProvider(Inbox.class, "sms");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { pdu("95598") });
        // Android hands a registered receiver the context that registered it: the open screen.
        assertTrue(shadowOf(main.getApplication()).getReceiversForIntent(sms).contains(main.smsReceiver));
        main.smsReceiver.onReceive(main, sms);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        SmsInBoxActivity inbox = launch(SmsInBoxActivity.class, nextStarted(main, SmsInBoxActivity.class));
        ListView list = inbox.findViewById(R.id.mess_lv_id);
        // Two rows, both from the matching sender; the row from the other sender is left out.
        assertEquals(2, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("您的电费账单已出", first.getText().toString());
    }

    @Test
    public void smsFromAnotherSenderIsIgnored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { pdu("10086") });
        main.smsReceiver.onReceive(main, sms);
        // The sleep gives any background handling time to post a dialog before the looper runs, so
        // a null result means no offer was made.
        Thread.sleep(200);
        idleUntil(() -> true);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
