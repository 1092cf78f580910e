/*
 * Keeps its own singleton, separate from DbHelper's but on the same database file, and rebuilds it
 * whenever ContextHolder holds a different context.
 */
package com.tortalor.baselayer.database;

import android.content.Context;

import com.tortalor.baselayer.utils.ContextHolder;

/**
 * DbHelper under the name the video channel screen uses.
 */
public class ChannelDao extends DbHelper {

    private static ChannelDao instance;

    private ChannelDao(Context context) {
        super(context);
    }

    public static synchronized ChannelDao getInstance() {
        Context context = ContextHolder.getInstance().getContext();
        // The contexts are compared by identity.
        if (instance == null || instance.getContext() != context) instance = new ChannelDao(context);
        return instance;
    }
}
