package com.tortalor.baselayer.advert;

import android.view.View;

import java.util.List;

/**
 * What a screen hears from AdvertHelper (the same events as AdvertContract.AdvertListener).
 */
public interface AdvertDisplay {

    interface Listener {
        void onFirstAdvertLoaded(List<? extends View> views);

        void onMiddleAdvertLoaded(List<? extends View> views);

        void onLastAdvertLoaded(List<? extends View> views);

        void onAdClose(View adView);
    }
}
