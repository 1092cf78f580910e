// Stand-in for the GDT ad SDK (ads, not rebuilt): no ad is ever available, so the listener hears onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }
}
