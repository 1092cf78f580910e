package com.lanvenor.ghosty;

import android.content.Context;

import com.lanvenor.datahub.api.DataHubCore;
import com.lanvenor.datahub.core.events.EventQueue;

/**
 * Starts the data hub for the app: getInstance binds it to the application context, run records
 * the day's start event (once per day).
 */
public class Ghosty {

    private static Ghosty instance;
    private final Context context;

    private Ghosty(Context context) {
        this.context = context.getApplicationContext();
        DataHubCore.getInstance().init(this.context);
    }

    public static synchronized Ghosty getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new Ghosty(context);
        return instance;
    }

    public void run() {
        EventQueue.saveEventOnce(context, "start");
    }
}
