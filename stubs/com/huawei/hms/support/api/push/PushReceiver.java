// Stand-in for Huawei Mobile Services (push, not rebuilt): hands the token broadcast by HuaweiPush to the app's receiver.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only token broadcasts reach a callback in this stub; Huawei Mobile Services also
        // delivers push messages, events and push state here.
        if (ACTION_TOKEN.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onToken(context, extras.getString("device_token"), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
