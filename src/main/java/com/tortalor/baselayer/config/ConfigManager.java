package com.tortalor.baselayer.config;

/**
 * AppConfig under the name the news screen uses.
 */
public class ConfigManager extends AppConfig {

    private static ConfigManager instance;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        synchronized (ConfigManager.class) {
            if (instance == null) instance = new ConfigManager();
        }
        return instance;
    }

    public String getCssDir() {
        return getCachePath();
    }
}
