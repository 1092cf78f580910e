/*
 * Swaps in JsBridgeListener as the session client and gives WebInterceptor's bind and release
 * calls the names the money page expects.
 */
package com.tortalor.baselayer.jsbridge;

import com.tencent.smtt.sdk.WebView;

import com.tortalor.baselayer.web.WebInterceptor;
import com.tortalor.baselayer.web.WebSessionClient;

/**
 * WebInterceptor under the names the money page uses.
 */
public class WebPageHelper extends WebInterceptor {

    public WebPageHelper(String url) {
        super(url);
    }

    @Override
    protected WebSessionClient createClient() {
        return new JsBridgeListener();
    }

    public JsBridgeListener getBridgeListener() {
        // The cast matches the client type returned by createClient above.
        return (JsBridgeListener) sessionClient;
    }

    public void loadUrl(WebView webView) {
        bindWebView(webView);
    }

    public void destroy() {
        release();
    }
}
