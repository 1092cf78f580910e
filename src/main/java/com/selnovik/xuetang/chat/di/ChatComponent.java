package com.selnovik.xuetang.chat.di;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bookStore.ChatFragment;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryActivity;
import com.selnovik.xuetang.chat.myCreation.MyCreationActivity;
import com.selnovik.xuetang.chat.roleManage.RoleManageActivity;
import com.selnovik.xuetang.main.MainActivityNew;

import dagger.Component;

/**
 * Injects the chat novel screens, and the main screen that hosts the chat tab, from AppComponent.
 */
@Component(dependencies = AppComponent.class)
public interface ChatComponent {

    void inject(ChatFragment fragment);

    void inject(ChatBookCategoryActivity activity);

    void inject(MyCreationActivity activity);

    void inject(RoleManageActivity activity);

    void inject(MainActivityNew activity);
}
