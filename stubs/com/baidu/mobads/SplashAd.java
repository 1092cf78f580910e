// Stand-in for the Baidu ad SDK (ads, not rebuilt): no ad is ever available, so the listener hears onAdFailed.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public static void setMaxVideoCacheCapacityMb(int megabytes) {
    }
}
