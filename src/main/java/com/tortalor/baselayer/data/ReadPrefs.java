package com.tortalor.baselayer.data;

/**
 * prefs.ReadPrefs under the name the reader uses.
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
