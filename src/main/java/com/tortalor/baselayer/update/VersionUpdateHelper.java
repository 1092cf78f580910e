package com.tortalor.baselayer.update;

/**
 * UpdateManager under the name the about screen uses.
 */
public class VersionUpdateHelper extends UpdateManager {

    private static VersionUpdateHelper instance;

    private VersionUpdateHelper() {
    }

    public static VersionUpdateHelper getInstance() {
        synchronized (VersionUpdateHelper.class) {
            if (instance == null) instance = new VersionUpdateHelper();
        }
        return instance;
    }
}
