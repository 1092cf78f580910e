/*
 * Chooses one push-service handler from the device maker and OS checks, then forwards every
 * PushListener callback unchanged to it. A single instance is made lazily through the holder
 * class. The choice is fixed for the process once the instance exists.
 */
package com.selnovik.xuetang.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tortalor.baselayer.utils.OSHelper;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * @描述：消息推送
 */
public class PushManager implements PushListener {

    private static final String TAG = LogUtils.getInstance().getTag(PushManager.class);

    /**
     * Assigned only in the constructor. It stays null when the manufacturer is null or empty, and
     * the forwarding methods call it without a check.
     */
    private PushListener handler;

    private PushManager() {
        String phoneType = DeviceUtils.getInstance().getManufacturer();
        if (phoneType == null || TextUtils.isEmpty(phoneType)) {
            return;
        }
        // The first check is a case-sensitive substring test on a fixed string. "HUAWEI" and
        // "HONOR" match, and so does any fragment of that string. "Honor" matches only if
        // OSHelper.isEMUI() is true.
        if ("HUAWEI,HONOR".contains(phoneType) || OSHelper.isEMUI()) {
            handler = new PushMessageHandler();
        } else if ("Xiaomi".equals(phoneType) || OSHelper.isMIUI()) {
            // An exact, case-sensitive match. Other Xiaomi builds are caught by OSHelper.isMIUI().
            handler = new MiPushReceiver();
        } else {
            // Every device that is neither of the above uses JPushReceiverImpl.
            handler = new JPushReceiverImpl();
        }
    }

    public static PushManager getInstance() {
        return PushManagerHolder.INSTANCE;
    }

    @Override
    public void onRegister(Context context, @Nullable String regId, @Nullable String platformName) {
        handler.onRegister(context, regId, platformName);
    }

    @Override
    public void onReceiveMessage(Context context, @Nullable Intent intent, @Nullable Bundle extras
            , @Nullable Object pushMessage) {
        handler.onReceiveMessage(context, intent, extras, pushMessage);
    }

    @Override
    public void onNotificationMessage(Context context,
                                      @Nullable Intent intent,
                                      @Nullable Bundle extras,
                                      @Nullable Object pushMessage,
                                      MiPushMessage miPushMessage) {
        handler.onNotificationMessage(context, intent, extras, pushMessage, miPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, @Nullable Intent intent
            , @Nullable Bundle extras, @Nullable Object pushMessage
            , @Nullable MiPushMessage miPushMessage) {
        handler.onNotificationClicked(context, intent, extras, pushMessage, miPushMessage);
    }

    @Override
    public void onCommandResult(Context context,
                                @Nullable Intent intent,
                                @Nullable Bundle extras,
                                @Nullable Object pushMessage,
                                MiPushMessage miPushMessage) {
        handler.onCommandResult(context, intent, extras, pushMessage, miPushMessage);
    }

    /**
     * The JVM initializes the holder on the first getInstance() call, so the constructor runs
     * once, lazily and without explicit locking.
     */
    private static class PushManagerHolder {
        private static final PushManager INSTANCE = new PushManager();
    }
}
