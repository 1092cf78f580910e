package com.selnovik.xuetang.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Tencent X5 web view that reports its scrolling to a listener. Until a screen sets its own
 * client, the view's default {@link #webViewClient} handles its pages.
 */
public class X5WebView extends WebView {

    public interface ScrollViewListener {
        void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY);
    }

    public final WebViewClient webViewClient = new WebViewClient();

    private ScrollViewListener scrollViewListener;

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(webViewClient);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
    }

    public static boolean isScrolledToTop(X5WebView webView) {
        return webView.getWebScrollY() == 0;
    }
}
