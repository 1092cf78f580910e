/*
 * Turns a view click into a call to ReadActivity.voteRecommendOne with the clicked view.
 */
package com.selnovik.xuetang.read;

import android.view.View;


final class ReadActivityClickListenerH implements View.OnClickListener{
    private final ReadActivity activity;

    private ReadActivityClickListenerH(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(View view) {
        activity.voteRecommendOne(view);
    }

    /**
     * The constructor is private; every call returns a new listener tied to the given activity.
     */
    public static View.OnClickListener create(ReadActivity readActivity){
        return new ReadActivityClickListenerH(readActivity);
    }
}
