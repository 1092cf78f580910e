package com.selnovik.xuetang.upload;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;

import dagger.Component;

/**
 * Injects the presenters of the web page screen that shares books and uploads images.
 */
@Component(dependencies = AppComponent.class)
public interface BookShareComponent {
    WebViewNoTitleActivity inject(WebViewNoTitleActivity activity);
}
