// Stand-in for the Xiaomi push SDK (push, not rebuilt): hands command results broadcast by MiPushClient to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only command results are dispatched; the message callbacks below are never called,
        // unlike Xiaomi's SDK.
        MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"), intent.getStringExtra("argument"));
        onCommandResult(context, message);
        if ("register".equals(message.getCommand())) {
            onReceiveRegisterResult(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
