package com.tortalor.baselayer.utils;

/**
 * Older name of NetworkUtils2, kept by some screens.
 */
public class NetworkUtils extends NetworkUtils2 {

    private static NetworkUtils instance;

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        synchronized (NetworkUtils.class) {
            if (instance == null) instance = new NetworkUtils();
        }
        return instance;
    }
}
