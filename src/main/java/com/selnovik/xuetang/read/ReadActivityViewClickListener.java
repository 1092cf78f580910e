/*
 * Routes each click on any view it is attached to into ReadActivity.handleViewClick, passing the
 * clicked view along so one listener can serve several views.
 */
package com.selnovik.xuetang.read;

import android.view.View;

final class ReadActivityViewClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    private ReadActivityViewClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener.
     */
    public static View.OnClickListener create(ReadActivity activity) {
        return new ReadActivityViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.handleViewClick(view);
    }
}
