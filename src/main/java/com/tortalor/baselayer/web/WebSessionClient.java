package com.tortalor.baselayer.web;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view side of a page session: the view the page is shown in and whether it has finished
 * loading.
 */
public class WebSessionClient {

    private WebView webView;
    private String finishedUrl;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url) {
        if (webView != null) webView.loadUrl(url);
    }

    public void pageFinish(String url) {
        finishedUrl = url;
    }

    /**
     * The url of the last page that finished loading, null before the first.
     */
    public String getFinishedUrl() {
        return finishedUrl;
    }

    void release() {
        webView = null;
    }
}
