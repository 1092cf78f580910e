/*
 * Dagger component that takes AppComponent as a dependency and injects the book cover activity.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ChatBookCoverComponent {
    ChatBookCoverActivity inject(ChatBookCoverActivity chatBookCover);
}
