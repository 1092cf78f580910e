/*
 * Dagger component declaration, built on AppComponent, that lists the three activities whose
 * fields it injects; DaggerChatBookShareComponent implements it.
 */
package com.selnovik.xuetang.chat.chatBookShare;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivity;
import com.selnovik.xuetang.chat.productDetail.ProductDetailActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;

import dagger.Component;

@Component(
        dependencies = AppComponent.class
)
public interface ChatBookShareComponent {

    /**
     * Each inject method returns its argument after filling its fields.
     */
    WebViewNoTitleActivity inject(WebViewNoTitleActivity webViewTestActivity);
    ProductDetailActivity inject(ProductDetailActivity productDetailActivity);
    ChatBookDirectoryActivity inject(ChatBookDirectoryActivity chatBookDirectoryActivity);
}
