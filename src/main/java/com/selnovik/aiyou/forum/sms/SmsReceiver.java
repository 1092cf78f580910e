/*
 * Rebuilds an incoming SMS from the broadcast's "pdus" extra and passes the joined text to the
 * listener set through setOnSmsListener. Nothing happens when there are no PDUs or no listener.
 */
package com.selnovik.aiyou.forum.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * Hands the text of an incoming SMS to the screen waiting for a verification code.
 */
public class SmsReceiver extends BroadcastReceiver {

    public interface OnSmsListener {
        void onSmsReceived(String message);
    }

    private OnSmsListener listener;

    public void setOnSmsListener(OnSmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = intent.getExtras() == null ? null : (Object[]) intent.getExtras().get("pdus");
        if (pdus == null || listener == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // A long message arrives split over several PDUs, and the bodies are appended in order to
        // restore it.
        for (Object pdu : pdus) {
            text.append(SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format")).getMessageBody());
        }
        listener.onSmsReceived(text.toString());
    }
}
