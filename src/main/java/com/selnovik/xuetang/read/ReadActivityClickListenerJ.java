/*
 * Turns a view click into a call to ReadActivity.openMonthTicketRules with the clicked view.
 */
package com.selnovik.xuetang.read;

import android.view.View;


final class ReadActivityClickListenerJ implements View.OnClickListener{
    private final ReadActivity activity;

    private ReadActivityClickListenerJ(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openMonthTicketRules(view);
    }

    /**
     * The constructor is private; every call returns a new listener tied to the given activity.
     */
    public static View.OnClickListener create(ReadActivity readActivity){
        return new ReadActivityClickListenerJ(readActivity);
    }
}
