/*
 * Declares the injection entry points that depend on AppComponent; each method fills the given
 * activity or fragment and returns that same object.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bookStore.ChatFragment;

import dagger.Component;

@Component(dependencies = { AppComponent.class })
public interface ChatBookCategoryComponent {
    ChatBookCategoryActivity injectActivity(ChatBookCategoryActivity activity);
    ChatFragment injectChatFragment(ChatFragment fragment);

}
