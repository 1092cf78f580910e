/*
 * Handles MiPush callbacks and sends pass-through messages, arrived notifications and clicked
 * notifications to PushManager, with the MiPushMessage in the last argument slot and null in the
 * others. onCommandResult only logs registration outcomes. onReceiveRegisterResult is the callback
 * that stores the registration id as the app's push token, in the same preference
 * HuaweiPushRevicer writes its token to.
 */
package com.selnovik.xuetang.push;

import android.content.Context;

import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送消息接收器
 */

public class XiaoMiPushReceiver extends PushMessageReceiver {
    private static final String logTag = LogUtils.getInstance().getTag(PushManager.class);
    /**
     * Last registration id from a successful register result; it is also saved to preferences.
     */
    private String regId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        PushManager.getInstance().onCommandResult(context, null, null, null, miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.getInstance().info(logTag, "通知消息到达了，内容是：" + message.toString());
        PushManager.getInstance().onNotificationMessage(context, null, null, null, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        PushManager.getInstance().onNotificationClicked(context, null, null, null, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String cmd = message.getCommand();
        // Only register results are logged: a result code of 0 counts as success, any other code
        // as failure, and other commands are ignored.
        if ("register".equals(cmd))
            if (message.getResultCode() == 0L) {
                LogUtils.getInstance().info(logTag, "小米推送注册成功");
            } else {
                LogUtils.getInstance().info(logTag, "小米推送注册失败");
            }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The id is the first command argument. A null or empty list gives null, and a successful
        // result then stores that null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                ReadPrefs.getInstance().savePushToken(regId);
                LogUtils.getInstance().info(logTag, "小米推送注册成功，regId：" + cmdArg1);
            } else {
                LogUtils.getInstance().info(logTag, "小米推送注册失败，regId：" + cmdArg1);
            }
        } else  {
            LogUtils.getInstance().info(logTag, "小米推送注册失败，错误原因：" + message.getReason());
        }

    }
}
