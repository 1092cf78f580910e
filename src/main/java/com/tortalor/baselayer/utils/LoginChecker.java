package com.tortalor.baselayer.utils;

import android.app.Activity;

import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.base.UserLogin;

/**
 * Login gate: true when a user is logged in; otherwise opens the login screen, which returns to
 * the calling screen, and gives false.
 */
public class LoginChecker {

    public static boolean checkLogin(Activity activity) {
        if (UserLogin.hasLogin()) return true;
        ActivityNavigator.getInstance().openMultipleLogin(activity, activity.getClass().getName(), null);
        return false;
    }
}
