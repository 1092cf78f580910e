/*
 * Dagger component that depends on AppComponent and injects the edit activity's presenter.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ChatBookDetailEditComponent {

    ChatBookDetailEditActivity inject(ChatBookDetailEditActivity productEditActivity);

}
