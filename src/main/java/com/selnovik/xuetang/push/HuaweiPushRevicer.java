/*
 * Handles HMS push callbacks. A new token is saved as the app's push token, and both the token and
 * the connection state are broadcast under the action.updateUI action, with a type extra of 1 for
 * a token and 2 for a state, so listening screens can refresh. Pass-through payloads and
 * notification events go to PushManager: this SDK's values fill their own argument slots, and the
 * slots other receivers use get null.
 */
package com.selnovik.xuetang.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.utils.LogUtils;

public class HuaweiPushRevicer extends PushReceiver {
    private static final String logTag = LogUtils.getInstance().getTag(HuaweiPushRevicer.class);

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        LogUtils.getInstance().debug(logTag, "belongId为:" + belongId);
        LogUtils.getInstance().debug(logTag, "Token为:" + token);

        // Written to the same push-token preference that XiaoMiPushReceiver uses after a
        // successful registration.
        ReadPrefs.getInstance().savePushToken(token);

        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        intent.putExtra("type", 1);
        intent.putExtra("token", token);
        context.sendBroadcast(intent);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msg, "UTF-8");
            LogUtils.getInstance().debug(logTag, "收到PUSH透传消息,消息内容为:" + content);
            // The decoded text goes in PushManager's content-string slot. A decoding or forwarding
            // exception is printed, and the method still returns false.
            PushManager.getInstance().onCommandResult(context, null, null, content, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        PushManager.getInstance().onNotificationClicked(context, null, extras, event, null);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        LogUtils.getInstance().debug("TAG", "Push连接状态为:" + pushState);
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        intent.putExtra("type", 2);
        intent.putExtra("pushState", pushState);
        context.sendBroadcast(intent);
    }
}
