// Stand-in for ShareSDK (share and sign-in, not rebuilt): hands out platforms whose sign-in always answers cancelled.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform();
    }
}
