package com.tortalor.baselayer.web;

import com.tencent.smtt.sdk.WebView;

/**
 * WebInterceptor under the names the featured page uses.
 */
public class WebPageHelper extends WebInterceptor {

    public WebPageHelper(String url) {
        super(url);
    }

    @Override
    protected WebSessionClient createClient() {
        return new JsCallback();
    }

    public JsCallback getJsCallback() {
        return (JsCallback) sessionClient;
    }

    public void load(WebView webView) {
        bindWebView(webView);
    }
}
