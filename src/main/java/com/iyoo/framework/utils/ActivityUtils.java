package com.iyoo.framework.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The open framework screens, oldest first; BaseUI adds each screen when it is created and removes
 * it when it is destroyed.
 */
public class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Opens the screen from the screen on top.
     */
    public static synchronized void startActivity(Class<? extends Activity> clazz) {
        if (activities.isEmpty()) return;
        Activity top = activities.get(activities.size() - 1);
        top.startActivity(new Intent(top, clazz));
    }

    /**
     * Closes every screen that is not of the given class.
     */
    public static void finishOtherActivities(Class<? extends Activity> keep) {
        finishAllExcept(keep);
    }

    public static synchronized void finishAllExcept(Class<?>... keep) {
        List<Class<?>> kept = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity.getClass())) activity.finish();
        }
    }

    /**
     * Closes the screens above the newest screen of the given class.
     */
    public static synchronized void backToActivity(Class<? extends Activity> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == clazz) return;
            activity.finish();
        }
    }
}
