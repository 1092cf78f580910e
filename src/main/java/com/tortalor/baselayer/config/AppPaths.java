/*
 * Adds the app's private files folder to AppConfig's paths behind its own lazily created
 * singleton, kept apart from AppConfig's instance.
 */
package com.tortalor.baselayer.config;

/**
 * AppConfig with the app's private file folder.
 */
public class AppPaths extends AppConfig {

    private static AppPaths instance;

    private AppPaths() {
    }

    public static AppPaths getInstance() {
        synchronized (AppPaths.class) {
            if (instance == null) instance = new AppPaths();
        }
        return instance;
    }

    public String getFileDir() {
        return context().getFilesDir().getAbsolutePath();
    }
}
