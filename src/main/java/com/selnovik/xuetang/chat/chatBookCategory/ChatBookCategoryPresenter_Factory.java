/*
 * Creates ChatBookCategoryPresenter instances for injection. get builds a new presenter around
 * whatever XuetangApi the provider returns, then runs the members injector on it before returning
 * it. Nothing is cached, so every get yields a fresh presenter.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatBookCategoryPresenter_Factory implements Factory<ChatBookCategoryPresenter> {
  private final MembersInjector<ChatBookCategoryPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public ChatBookCategoryPresenter_Factory(MembersInjector<ChatBookCategoryPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChatBookCategoryPresenter get() {
    // DaggerChatBookCategoryComponent passes a no-op injector, so this step leaves the presenter
    // as constructed.
    return MembersInjectors.injectMembers(
        membersInjector, new ChatBookCategoryPresenter(apiServiceProvider.get()));
  }

  public static Factory<ChatBookCategoryPresenter> create(
      MembersInjector<ChatBookCategoryPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new ChatBookCategoryPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
