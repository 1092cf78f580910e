package com.tortalor.baselayer.web;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * A page session for url: bindWebView shows the page in a web view, onPageFinished marks it
 * loaded, release ends the session. No page is kept offline, so interceptRequest lets every
 * request go to the network (null).
 */
public class WebInterceptor {

    protected final String url;
    protected final WebSessionClient sessionClient;

    public WebInterceptor(String url) {
        this.url = url;
        this.sessionClient = createClient();
    }

    protected WebSessionClient createClient() {
        return new WebSessionClient();
    }

    public WebSessionClient getSessionClient() {
        return sessionClient;
    }

    public void bindWebView(WebView webView) {
        sessionClient.bindWebView(webView);
        sessionClient.loadUrl(url);
    }

    public WebResourceResponse interceptRequest(WebView webView, String requestUrl) {
        return null;
    }

    public void onPageFinished(WebView webView, String finishedUrl) {
        sessionClient.pageFinish(finishedUrl);
    }

    public void release() {
        sessionClient.release();
    }
}
