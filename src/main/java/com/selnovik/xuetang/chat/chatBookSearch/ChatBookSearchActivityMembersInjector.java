/*
 * Fills ChatBookSearchActivity.presenter from a Dagger provider. create wraps a provider in a new
 * injector, and injectMembers rejects a null activity with a NullPointerException.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatBookSearchActivityMembersInjector implements MembersInjector<ChatBookSearchActivity> {
  private final Provider<ChatBookSearchPresenter> presenterProvider;

  public ChatBookSearchActivityMembersInjector(Provider<ChatBookSearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatBookSearchActivity> create(Provider<ChatBookSearchPresenter> presenterProvider) {
    return new ChatBookSearchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatBookSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the same presenter instance comes back depends on
    // the provider.
    instance.presenter = presenterProvider.get();
  }
}
