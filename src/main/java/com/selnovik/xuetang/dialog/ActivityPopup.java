package com.selnovik.xuetang.dialog;

import android.app.Activity;
import android.view.View;

/**
 * An activity's poster, shown as AwardDialog shows an award.
 */
public class ActivityPopup {

    public static void show(Activity activity, String imageUrl, View.OnClickListener listener) {
        AwardDialog.show(activity, imageUrl, listener);
    }
}
