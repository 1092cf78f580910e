package com.selnovik.xuetang.utils.qiniu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.iyoo.framework.toast.ToastBuilder;

public class ScoreUtils {

    /**
     * Opens the app's page in an app market so the user can rate it.
     */
    public static void goToMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            new ToastBuilder(context).setText("没有找到应用市场").show();
        }
    }
}
