/*
 * Joins the bodies of all PDUs in an SMS broadcast into one string and passes it to the listener
 * set with setOnReceivedMessageListener; with no listener or no pdus extra, the broadcast is
 * ignored.
 */
package com.selnovik.xuetang.forum.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * Hands the text of incoming SMS to the verification screen, so it can fill in the code.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

	private MessageListener listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] pdus = intent.getExtras() == null ? null : (Object[]) intent.getExtras().get("pdus");
		if (pdus == null || listener == null) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (Object pdu : pdus) {
			// A long SMS arrives as several PDUs; appending them in order rebuilds the whole text.
			text.append(SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format")).getMessageBody());
		}
		listener.onReceived(text.toString());
	}

	public void setOnReceivedMessageListener(MessageListener listener) {
		this.listener = listener;
	}

	public interface MessageListener {
		void onReceived(String message);
	}
}
