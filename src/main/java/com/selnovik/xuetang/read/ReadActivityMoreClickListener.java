/*
 * Turns a view click into a call to ReadActivity.voteTicketTwo, passing the clicked view on.
 */
package com.selnovik.xuetang.read;

import android.view.View;


final class ReadActivityMoreClickListener implements View.OnClickListener{
    private final ReadActivity activity;

    private ReadActivityMoreClickListener(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(View view) {
        activity.voteTicketTwo(view);
    }

    /**
     * The constructor is private; every call returns a new listener tied to the given activity.
     */
    public static View.OnClickListener create(ReadActivity readActivity){
        return new ReadActivityMoreClickListener(readActivity);
    }
}
