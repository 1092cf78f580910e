package com.selnovik.xuetang.dialog;

import android.app.Activity;
import android.view.View;

import com.selnovik.xuetang.view.dialog.JoinActivityDialog;

/**
 * An award's image in the app's activity dialog; tapping the image closes it and runs the action.
 */
public class AwardDialog {

    public static void show(Activity activity, String imageUrl, View.OnClickListener listener) {
        JoinActivityDialog[] dialog = new JoinActivityDialog[1];
        dialog[0] = new JoinActivityDialog(activity, imageUrl, v -> {
            dialog[0].dismiss();
            listener.onClick(v);
        });
        dialog[0].show();
    }

    public static void showDialog(Activity activity, String imageUrl, View.OnClickListener listener) {
        show(activity, imageUrl, listener);
    }
}
