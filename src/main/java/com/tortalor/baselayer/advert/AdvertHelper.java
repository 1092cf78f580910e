package com.tortalor.baselayer.advert;

import android.app.Activity;
import android.view.View;

import com.selnovik.advertlibrary.model.Style;

import java.util.Collections;
import java.util.List;

/**
 * AdvertLoader for the news screen's listener. As there, no ad network is built in, so each row
 * is answered with no ad view.
 */
public class AdvertHelper {

    private AdvertHelper() {
    }

    public static AdvertHelper with(Activity activity) {
        return new AdvertHelper();
    }

    public void loadAdverts(int page, AdvertDisplay.Listener listener, List<Style> styles) {
        List<View> none = Collections.emptyList();
        listener.onFirstAdvertLoaded(none);
        listener.onMiddleAdvertLoaded(none);
        listener.onLastAdvertLoaded(none);
    }
}
