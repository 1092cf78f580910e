/*
 * Callback contract through which a push receiver hands registration, message, notification, click
 * and command events to one handler. Every method takes a Context that is not marked nullable,
 * while the intents, bundles and payload objects are marked @Nullable, so implementations should
 * check them before use.
 */
package com.selnovik.xuetang.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.xiaomi.mipush.sdk.MiPushMessage;

public interface PushListener {
    void onReceiveMessage(Context context, @Nullable Intent intent, @Nullable Bundle bundle, @Nullable Object data);

    void onNotificationMessage(Context context, @Nullable Intent intent, @Nullable Bundle bundle, @Nullable Object param, MiPushMessage message);

    void onRegister(Context context, @Nullable String s, @Nullable String s1);

    void onNotificationClicked(Context context, @Nullable Intent intent, @Nullable Bundle bundle, @Nullable Object param, @Nullable MiPushMessage message);

    void onCommandResult(Context context, @Nullable Intent intent, @Nullable Bundle bundle, @Nullable Object param, MiPushMessage message);
}
