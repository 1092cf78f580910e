/*
 * Declares the injection entry points for the two web-view activities and the two donate screens,
 * with AppComponent supplying shared dependencies. Each method fills the given object's fields and
 * returns that same object.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.donate.DonateActivity;
import com.selnovik.xuetang.donate.DonateMoneyFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface WebViewComponent {
    WebViewActivity injectWebViewActivity(WebViewActivity webViewActivity);

    WebViewNoTitleActivity injectWebViewNoTitleActivity(WebViewNoTitleActivity webViewNoTitleActivity);

    DonateMoneyFragment injectDonateMoneyFragment(DonateMoneyFragment donateMoneyFragment);

    DonateActivity injectDonateActivity(DonateActivity donateActivity);
}
