/*
 * Shows the community page in a WebView created in onCreateView, with JavaScript on and
 * ClassJsBridge exposed to the page as XueTang_CreatClass. The user id saved under "user_id" is
 * appended to the page address, and it is empty when none is saved. The WebView is kept in a
 * static field so that the static handleKeyDown can reach it.
 */
package com.selnovik.aiyou.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.aiyou.util.SpUtil;

/**
 * The community tab: the classes and posts page, whose calls go to ClassJsBridge.
 */
public class ClassListFragment extends Fragment {

    private static WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of opening an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new ClassJsBridge(getActivity()), "XueTang_CreatClass");
        webView.loadUrl("https://client.example/index.php/Community?user_id="
                + SpUtil.getString(AppContext.getContext(), "user_id", ""));
        return webView;
    }

    /** Back steps back through the pages opened in the tab. */
    public static void handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
