/*
 * Creates a ChatBookDirectoryPresenter on every get: it passes the API client from its provider,
 * then runs the members injector on the new instance. create is the static entry point the
 * component uses.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatBookDirectoryPresenterFactory implements Factory<ChatBookDirectoryPresenter> {
  private final MembersInjector<ChatBookDirectoryPresenter> membersInjector;
  private final Provider<XuetangApi> apiClientProvider;
  public ChatBookDirectoryPresenterFactory(MembersInjector<ChatBookDirectoryPresenter> membersInjector,
      Provider<XuetangApi> apiClientProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ChatBookDirectoryPresenter get() {
    // Nothing is cached, so two gets return two separate presenters, each with its own client
    // lookup.
    return newPresenter();
  }
  public ChatBookDirectoryPresenter newPresenter() {
        // With the no-op injector the component supplies, this returns the constructed presenter
        // unchanged.
        return MembersInjectors.injectMembers(membersInjector, new ChatBookDirectoryPresenter(apiClientProvider.get()));
  }

  public static Factory<ChatBookDirectoryPresenter> create(MembersInjector<ChatBookDirectoryPresenter> membersInjector,
      Provider<XuetangApi> apiClientProvider) {
    return new ChatBookDirectoryPresenterFactory(membersInjector, apiClientProvider);
  }
}
