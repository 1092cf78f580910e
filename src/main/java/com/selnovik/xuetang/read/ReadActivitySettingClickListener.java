/*
 * Turns a view click into a call to ReadActivity.voteTicketAll, passing the clicked view on.
 */
package com.selnovik.xuetang.read;

import android.view.View;


final class ReadActivitySettingClickListener implements View.OnClickListener{
    private final ReadActivity activity;

    private ReadActivitySettingClickListener(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(View view) {
        activity.voteTicketAll(view);
    }

    /**
     * The constructor is private; every call returns a new listener tied to the given activity.
     */
    public static View.OnClickListener create(ReadActivity readActivity){
        return new ReadActivitySettingClickListener(readActivity);
    }
}
