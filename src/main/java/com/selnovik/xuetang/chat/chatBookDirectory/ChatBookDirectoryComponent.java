/*
 * Dagger component built on AppComponent that injects and returns a ChatBookDirectoryActivity;
 * ChatBookDirectoryComponentImpl implements it.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ChatBookDirectoryComponent {
    ChatBookDirectoryActivity injectActivity(ChatBookDirectoryActivity activity);
}
