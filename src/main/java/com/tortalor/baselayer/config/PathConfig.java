/*
 * Exposes AppConfig's style sheet cache folder as getCssCacheDir behind a separate singleton of
 * its own.
 */
package com.tortalor.baselayer.config;

/**
 * AppConfig under the name the main screen uses.
 */
public class PathConfig extends AppConfig {

    private static PathConfig instance;

    private PathConfig() {
    }

    public static PathConfig getInstance() {
        synchronized (PathConfig.class) {
            if (instance == null) instance = new PathConfig();
        }
        return instance;
    }

    public String getCssCacheDir() {
        return getCachePath();
    }
}
