package com.tortalor.baselayer.config;

import android.content.Context;

import com.tortalor.baselayer.utils.ContextHolder;

import java.io.File;

/**
 * Local folders of the app. The cache path holds the downloaded news style sheet.
 */
public class AppConfig {

    private static AppConfig instance;

    protected AppConfig() {
    }

    public static AppConfig getInstance() {
        synchronized (AppConfig.class) {
            if (instance == null) instance = new AppConfig();
        }
        return instance;
    }

    protected Context context() {
        return ContextHolder.getInstance().getContext();
    }

    /**
     * The folder is created when missing.
     */
    public String getCachePath() {
        File dir = new File(context().getCacheDir(), "css");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
