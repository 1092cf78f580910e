/*
 * Dagger component that depends on AppComponent and injects the search activity's presenter.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ChatBookSearchComponent {

    ChatBookSearchActivity inject(ChatBookSearchActivity activity);

}
