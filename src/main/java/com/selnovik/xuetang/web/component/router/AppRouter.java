/*
 * Holds one shared router that passes each page request on to the ActivityNavigator singleton.
 * External links and the profile screen are the exceptions: the router starts those itself with an
 * Intent.
 */
package com.selnovik.xuetang.web.component.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selnovik.xuetang.userCenter.UserCenterActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.utils.ContextHolder;

import java.util.Map;

/**
 * Opens, for the web component's pages, the program's screens through its ActivityNavigator.
 */
public class AppRouter {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller gets
     * the same object.
     */
    private static final AppRouter INSTANCE = new AppRouter();

    /**
     * Private, so INSTANCE stays the only router.
     */
    private AppRouter() {
    }

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so the router keeps no reference of its own to
     * the navigator.
     */
    private static ActivityNavigator navigator() {
        return ActivityNavigator.getInstance();
    }

    public void openWebView(Context context, String title, String url, Map<String, Object> params) {
        navigator().openWebView(context, title, url, params);
    }

    /** The task page, with its options menu. */
    public void openWebView(Context context, String title, String url, String optionsMenu, String optionsMenuName) {
        navigator().openWebView(context, title, url, optionsMenu, optionsMenuName);
    }

    /** A link the page opens outside the app. */
    public void openExternalUrl(Context context, String url) {
        // ACTION_VIEW lets the system choose an app for the URL; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openInviteFriend(Context context) {
        navigator().openInviteApprentice(context);
    }

    public void openBeMaster(Context context) {
        navigator().openBeMaster(context);
    }

    public void openWakeUp(Context context) {
        navigator().openWakeUp(context);
    }

    /** The news tab of the main screen. */
    public void openNewsList(Context context, int channel) {
        navigator().openMainTab(context, 3, null);
    }

    /** The profile screen, to complete the user's details. */
    public void openCompleteInfo() {
        // Uses the context from ContextHolder instead of a caller's context, which may not be an
        // Activity. Starting an activity from a non-Activity context requires
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP closes any activities above an existing
        // UserCenterActivity instead of stacking a second copy.
        Context context = ContextHolder.getInstance().getContext();
        context.startActivity(new Intent(context, UserCenterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void openBindPhone(Context context, String className, Map<String, Object> params) {
        // The cast requires the caller's context to be an Activity; any other context throws
        // ClassCastException here.
        navigator().openBindPhone((Activity) context, className, params);
    }

    public void openWithdraw(Context context, String taskId) {
        navigator().openWithdraw(context, taskId);
    }
}
