/*
 * Extends the X5 web view so one listener hears about each scroll change, with static helpers for
 * a top-of-page check and content debugging.
 */
package com.tortalor.baselayer.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * Tencent X5 web view that reports its scrolling to a listener.
 */
public class X5WebView extends WebView {

    public interface ScrollViewListener {
        void onScrollChanged(X5WebView view, int x, int y, int oldX, int oldY);
    }

    /**
     * At most one listener; setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewListener scrollViewListener;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The superclass runs first, so the listener sees the view with its scroll already
        // applied.
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
    }

    public static boolean isScrolledToTop(X5WebView webView) {
        // True only at vertical offset 0, as read by getWebScrollY.
        return webView.getWebScrollY() == 0;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        // Passes straight through to the X5 WebView's static setting, so it affects web views
        // app-wide rather than one instance.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
