/*
 * Turns a view click into a call to ReadActivity.voteRecommendAll with the clicked view.
 */
package com.selnovik.xuetang.read;

import android.view.View;


final class ReadActivityClickListenerE implements View.OnClickListener{
    private final ReadActivity activity;

    private ReadActivityClickListenerE(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(View view) {
        activity.voteRecommendAll(view);
    }

    /**
     * The constructor is private; every call returns a new listener tied to the given activity.
     */
    public static View.OnClickListener create(ReadActivity readActivity){
        return new ReadActivityClickListenerE(readActivity);
    }
}
