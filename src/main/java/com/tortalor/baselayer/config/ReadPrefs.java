package com.tortalor.baselayer.config;

/**
 * prefs.ReadPrefs under the name the featured page uses.
 */
public class ReadPrefs extends com.tortalor.baselayer.prefs.ReadPrefs {

    private static ReadPrefs instance;

    private ReadPrefs() {
    }

    public static ReadPrefs getInstance() {
        synchronized (ReadPrefs.class) {
            if (instance == null) instance = new ReadPrefs();
        }
        return instance;
    }
}
