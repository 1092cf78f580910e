/*
 * Forwards each JPush broadcast to the shared PushManager, first as a generic received message,
 * then to one handler picked by the intent action: custom message, notification arrival or
 * notification tap.
 */
package com.selnovik.xuetang.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.selnovik.xuetang.push.PushManager;

public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This generic call runs for every action, including ones that match none of the branches
        // below.
        PushManager.getInstance().onReceiveMessage(context, intent, null, null);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) { //自定义消息
            PushManager.getInstance().onCommandResult(context, intent, null, null, null);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //通知到来
            PushManager.getInstance().onNotificationMessage(context, intent, null, null, null);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //通知被点击
            PushManager.getInstance().onNotificationClicked(context, intent, null, null, null);
        }
    }
}
