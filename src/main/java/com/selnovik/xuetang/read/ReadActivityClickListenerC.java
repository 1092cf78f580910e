/*
 * Turns a view click into a call to ReadActivity.toggleNoneCover with the clicked view.
 */
package com.selnovik.xuetang.read;

import android.view.View;


final class ReadActivityClickListenerC implements View.OnClickListener{

    private final ReadActivity activity;

    private ReadActivityClickListenerC(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleNoneCover(view);
    }

    /**
     * The constructor is private; every call returns a new listener tied to the given activity.
     */
    public static View.OnClickListener create(ReadActivity readActivity){
        return new ReadActivityClickListenerC(readActivity);
    }
}
