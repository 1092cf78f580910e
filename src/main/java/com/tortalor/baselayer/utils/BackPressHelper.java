/*
 * Implements press-back-twice-to-exit with one static flag shared by every caller. The first call
 * shows a prompt dialog with the app name and sets the flag. A second call within two seconds
 * forwards to the activity's own onBackPressed. The method always returns true.
 */
package com.tortalor.baselayer.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tortalor.baselayer.widget.MessageDialog;

public class BackPressHelper {

    private static boolean backPressed = false;

    public static boolean handleBackPress(Activity activity) {
        if (backPressed) {
            activity.onBackPressed();
        } else {
            backPressed = true;
            new MessageDialog.Builder(activity)
                    .setMessage("再点一次退出「" + AppVersionUtils.getInstance().getAppName(activity)  + "」")
                    .show();
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, normally the main thread. After 2000 ms it clears the flag, so
            // the next press shows the prompt again.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    backPressed = false;
                }
            }.sendEmptyMessageDelayed(0, 2 * 1000);
        }
        return true;
    }

}
