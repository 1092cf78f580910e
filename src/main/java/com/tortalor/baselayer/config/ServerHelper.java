package com.tortalor.baselayer.config;

import com.selnovik.xuetang.webView.WebUrls;

/**
 * Base address of the web pages and the withdraw record page, from the app's WebUrls.
 */
public class ServerHelper {

    public static String getWebBaseUrl() {
        return WebUrls.getBaseUrl();
    }

    public static String getExchangeCashListUrl() {
        return WebUrls.getWithdrawRecordUrl();
    }
}
