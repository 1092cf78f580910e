/*
 * Sends every JPush broadcast to PushManager.onReceiveMessage first. Three recognised actions are
 * then routed to the matching PushManager handler with the raw Intent, and the slots other push
 * SDKs use get null.
 */
package com.selnovik.xuetang.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        PushManager.getInstance().onReceiveMessage(context, intent, null, null);

        // Custom messages go to onCommandResult. Any other action stops after the general forward
        // above.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            PushManager.getInstance().onCommandResult(context, intent, null, null, null);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            PushManager.getInstance().onNotificationMessage(context, intent, null, null, null);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            PushManager.getInstance().onNotificationClicked(context, intent, null, null, null);

        }
    }
}
