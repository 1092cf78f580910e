package com.tortalor.baselayer.guide;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Step-by-step guide masks; the work is mask.MaskManager's.
 */
public class MaskManager {

    private static MaskManager instance;

    private MaskManager() {
    }

    public static synchronized MaskManager getInstance() {
        if (instance == null) instance = new MaskManager();
        return instance;
    }

    /**
     * Shows views one after another once, for the app version that key ends with.
     */
    public void show(Context context, String key, List<View> views) {
        com.tortalor.baselayer.mask.MaskManager.getInstance().tryShowStepMasks(context, key, views);
    }
}
