/*
 * Creates ChatBookDetailEditPresenter instances for injection. get builds a new presenter around
 * the API from apiServiceProvider, then runs membersInjector on it.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatBookDetailEditPresenter_Factory implements Factory<ChatBookDetailEditPresenter> {
  private final MembersInjector<ChatBookDetailEditPresenter> membersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  public ChatBookDetailEditPresenter_Factory(
      MembersInjector<ChatBookDetailEditPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // Both dependencies must be non-null; these asserts only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChatBookDetailEditPresenter get() {
    // Each call builds a fresh presenter, so two calls to get return two different instances.
    return MembersInjectors.injectMembers(
        membersInjector, new ChatBookDetailEditPresenter(apiServiceProvider.get()));
  }

  public static Factory<ChatBookDetailEditPresenter> create(
      MembersInjector<ChatBookDetailEditPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new ChatBookDetailEditPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
