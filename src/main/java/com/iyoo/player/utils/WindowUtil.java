/*
 * Finds the activity behind a context by unwrapping context wrappers, one level per call.
 */
package com.iyoo.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class WindowUtil {

    /**
     * The activity a context belongs to, or null.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        // Each wrapper is followed to its base context; anything that is neither an activity nor a
        // wrapper ends in null.
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }
}
