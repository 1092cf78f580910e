/*
 * Fills a ChatBookCategoryActivity's presenter and chatService fields from two providers handed in
 * through create or the constructor. Each injectMembers call asks both providers again. With the
 * unscoped factories wired by DaggerChatBookCategoryComponent, every activity instance therefore
 * receives its own new presenter and click logger.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import com.selnovik.xuetang.chat.di.ClickLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatBookCategoryActivity_MembersInjector
    implements MembersInjector<ChatBookCategoryActivity> {
  private final Provider<ChatBookCategoryPresenter> presenterProvider;
  private final Provider<ClickLogPresenter> chatServiceProvider;

  public ChatBookCategoryActivity_MembersInjector(
      Provider<ChatBookCategoryPresenter> presenterProvider,
      Provider<ClickLogPresenter> chatServiceProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces later as
    // a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
  }

  public static MembersInjector<ChatBookCategoryActivity> create(
      Provider<ChatBookCategoryPresenter> presenterProvider,
      Provider<ClickLogPresenter> chatServiceProvider) {
    return new ChatBookCategoryActivity_MembersInjector(presenterProvider, chatServiceProvider);
  }

  @Override
  public void injectMembers(ChatBookCategoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.chatService = chatServiceProvider.get();
  }
}
