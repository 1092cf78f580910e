package com.tortalor.baselayer.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens; a screen adds itself when created and removes itself when destroyed.
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }
}
