package com.selnovik.xuetang.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebViewActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * Where the splash screen leads: the main tabs, an external link, or an advert page in the app's
 * web view.
 */
public class Navigator {

    private static final Navigator INSTANCE = new Navigator();

    private Navigator() {
    }

    public static Navigator getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the main screen on the given tab (0 shelf, 1 video, 2 my, 3 news).
     */
    public void toMain(Context context, int tab) {
        ActivityNavigator.getInstance().openMainTab(context, tab, null);
    }

    /**
     * Opens url in the phone's browser.
     */
    public void toWeb(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens url in the app's web view with title and params (e.g. "handler_url").
     */
    public void route(String title, String url, Map<String, Object> params) {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Url", url);
        intent.putExtra("Parameter", (Serializable) params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
