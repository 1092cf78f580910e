// Stand-in for Huawei Mobile Services (push, not rebuilt): no push server; the token is a local id kept on the device.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.UUID;

public class HuaweiPush {
    public static final Object PUSH_API = "HuaweiPush.API";
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {
        /** Broadcasts the token to this app's PushReceiver, as HMS does, and answers the request. */
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            Context context = client.getContext();
            SharedPreferences prefs = context.getSharedPreferences("hms_push_stub", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(context.getPackageName())
                    .putExtra("device_token", token).putExtra("belongId", ""));
            return new PendingResult<>(new TokenResult());
        }
    }
}
