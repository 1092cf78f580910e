package com.tortalor.baselayer.advert;

import android.app.Activity;
import android.view.View;

import com.selnovik.advertlibrary.model.Style;

import java.util.Collections;
import java.util.List;

/**
 * Fills a screen's ad rows from the ad networks named by the slot styles. This build carries no
 * ad network, so every row is answered with no ad view and the rows stay as they are.
 */
public class AdvertLoader {

    private static AdvertLoader instance;
    private AdvertContract.AdvertListener listener;

    private AdvertLoader() {
    }

    public static synchronized AdvertLoader getInstance(Activity activity) {
        if (instance == null) instance = new AdvertLoader();
        return instance;
    }

    public void loadAdverts(int page, AdvertContract.AdvertListener listener, List<Style> styles) {
        this.listener = listener;
        List<View> none = Collections.emptyList();
        listener.onFirstAdLoaded(none);
        listener.onMiddleAdLoaded(none);
        listener.onLastAdLoaded(none);
    }

    /**
     * Forgets the screen, so nothing is delivered to it after it is gone.
     */
    public void destroy() {
        listener = null;
    }
}
