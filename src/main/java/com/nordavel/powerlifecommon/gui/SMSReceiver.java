/*
 * Handles incoming SMS broadcasts and rebuilds the messages from their raw PDUs. If the first part
 * came from a fixed sender number, it starts SMSReceiverThread with this receiver. The context and
 * the parsed messages are kept in fields.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {

    private SmsMessage[] messages;
    Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context;
        // Any other action delivered to this receiver is ignored.
        if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){
            Object[] objs = (Object[])intent.getSerializableExtra("pdus");
            // One SmsMessage per PDU; a long SMS arrives as several PDUs.
            messages = new SmsMessage[objs.length];   //每一个短信内容的条数
            byte[][] pdu = new byte[objs.length][];    //这里的pdu就是一个短信内容的实体
            for(int i=0; i<pdu.length; i++){
                pdu[i] = (byte[]) objs[i];
                messages[i] = SmsMessage.createFromPdu(pdu[i]);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the sender of the first part is checked; an empty pdus array starts nothing.
            if (messages.length > 0) {
                String sender = messages[0].getOriginatingAddress();
                if ("95598".equals(sender)){
                    new SMSReceiverThread(this).start();
                }
            }
        }
    }
}
