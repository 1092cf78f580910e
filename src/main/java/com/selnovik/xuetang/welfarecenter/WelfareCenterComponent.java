/*
 * Declares a Dagger component that takes XuetangApi from AppComponent and injects presenters into
 * five activities, each inject returning its argument; DaggerWelfareCenterComponent implements it.
 */
package com.selnovik.xuetang.welfarecenter;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.webView.WebViewActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;

import dagger.Component;

@Component(dependencies = {AppComponent.class})
public interface WelfareCenterComponent {
    WelfareCenterActivity inject(WelfareCenterActivity activity);
    ReadActivity inject(ReadActivity activity);
    WebViewActivity inject(WebViewActivity activity);
    MainActivityNew inject(MainActivityNew activity);
    WebViewNoTitleActivity inject(WebViewNoTitleActivity activity);
}
