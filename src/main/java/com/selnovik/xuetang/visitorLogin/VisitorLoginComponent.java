/*
 * Declares a Dagger component that depends on AppComponent and injects members into three
 * activities; DaggerVisitorLoginComponent implements it.
 */
package com.selnovik.xuetang.visitorLogin;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivity;
import com.selnovik.xuetang.start.StartActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface VisitorLoginComponent {
    /**
     * Each method fills the given activity's injected fields and returns that same instance.
     */
    StartActivity injectStartActivity(StartActivity activity);
    WebViewNoTitleActivity injectWebViewNoTitleActivity(WebViewNoTitleActivity activity);
    ChatBookDirectoryActivity injectChatBookDirectoryActivity(ChatBookDirectoryActivity activity);
}
