package com.selnovik.xuetang.handler;

import com.tencent.smtt.sdk.WebView;
import com.tortalor.baselayer.web.WebInterceptor;
import com.tortalor.baselayer.web.WebSessionClient;

/**
 * The page session of the web screen (the base layer's WebInterceptor): reload shows its page in
 * the web view again.
 */
public class WebResourceHandler extends WebInterceptor {

    public WebResourceHandler(String url) {
        super(url);
    }

    public WebSessionClient getJsHandler() {
        return getSessionClient();
    }

    public void reload(WebView webView) {
        bindWebView(webView);
    }
}
