/*
 * Touch listener that forwards every touch on a view to the activity's onSplashTouch. It returns
 * that method's result, which tells Android whether the event was consumed.
 */
package com.selnovik.xuetang.start;

import android.view.MotionEvent;
import android.view.View;

final class StartTouchListener implements View.OnTouchListener {

    private final StartActivity activity;

    private StartTouchListener(StartActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(StartActivity activity) {
        return new StartTouchListener(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onSplashTouch(v, event);
    }
}
