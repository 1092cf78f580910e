/*
 * Turns a view click into a call to ReadActivity.voteTicketFive, passing the clicked view on.
 */
package com.selnovik.xuetang.read;

import android.view.View;


final class ReadActivityBackClickListener implements View.OnClickListener{
    private final ReadActivity activity;

    private ReadActivityBackClickListener(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(View view) {
        activity.voteTicketFive(view);
    }

    /**
     * The constructor is private; each call gives a new listener holding the given activity.
     */
    public static View.OnClickListener create(ReadActivity readActivity){
        return new ReadActivityBackClickListener(readActivity);
    }
}
