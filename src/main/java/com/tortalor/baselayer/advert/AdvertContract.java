package com.tortalor.baselayer.advert;

import android.view.View;

import java.util.List;

/**
 * What a screen hears from AdvertLoader: the ad views for its first, middle and last ad rows,
 * and an ad the user closed.
 */
public interface AdvertContract {

    interface AdvertListener {
        void onFirstAdLoaded(List<? extends View> views);

        void onMiddleAdLoaded(List<? extends View> views);

        void onLastAdLoaded(List<? extends View> views);

        void onAdClose(View adView);
    }
}
