/*
 * Keeps one process-wide hub bound to the application context, and forwards recorded events, with
 * or without JSON data, to the event queue under that context. The context is null until init
 * runs, so init must come before recording or toasts.
 */
package com.lanvenor.datahub.api;

import android.content.Context;
import android.widget.Toast;

import com.lanvenor.datahub.core.events.EventQueue;

import org.json.JSONObject;

/**
 * Entry of the data hub: queues events (EventQueue) for the app context given to init.
 */
public class DataHubCore {

    private static DataHubCore instance;
    private Context context;

    private DataHubCore() {
    }

    public static synchronized DataHubCore getInstance() {
        if (instance == null) instance = new DataHubCore();
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void recordEvent(String event) {
        EventQueue.saveEvent(context, event);
    }

    public void recordEvent(String event, JSONObject data) {
        EventQueue.saveEventWithData(context, event, data);
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
