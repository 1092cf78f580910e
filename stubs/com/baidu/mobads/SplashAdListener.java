// Stand-in for the Baidu ad SDK (ads, not rebuilt): splash ad events.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
