/*
 * Fills the two injectable fields of a ChatFragment from providers: presenter gets a
 * ChatBookCategoryPresenter and statsTracker gets a ClickLogPresenter. create and the constructor
 * only store the providers. Each injectMembers call asks both providers again, so whether
 * instances are shared depends on those providers.
 */
package com.selnovik.xuetang.bookStore;

import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryPresenter;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<ChatBookCategoryPresenter> categoryProvider;

  private final Provider<ClickLogPresenter> chatAdapterProvider;

  public ChatFragmentMembersInjector(
      Provider<ChatBookCategoryPresenter> categoryProvider,
      Provider<ClickLogPresenter> chatAdapterProvider) {
    if (!assertionsOff && categoryProvider == null) {
      throw new AssertionError();
    }
    this.categoryProvider = categoryProvider;
    if (!assertionsOff && chatAdapterProvider == null) {
      throw new AssertionError();
    }
    this.chatAdapterProvider = chatAdapterProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatBookCategoryPresenter> categoryProvider,
      Provider<ClickLogPresenter> chatAdapterProvider) {
    return new ChatFragmentMembersInjector(categoryProvider, chatAdapterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // A null target fails fast with NullPointerException before either provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = categoryProvider.get();
    instance.statsTracker = chatAdapterProvider.get();
  }
}
