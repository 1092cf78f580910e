package com.tortalor.baselayer.webcache;

import com.tortalor.baselayer.web.WebInterceptor;
import com.tortalor.baselayer.web.WebSessionClient;

/**
 * WebInterceptor under the names the web screen uses.
 */
public class WebResourceInterceptor extends WebInterceptor {

    public WebResourceInterceptor(String url) {
        super(url);
    }

    public WebSessionClient getCache() {
        return sessionClient;
    }
}
