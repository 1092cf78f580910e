/*
 * Fills ChatBookDetailEditActivity's presenter field from a Provider. injectMembers rejects a null
 * activity and asks the provider for a presenter on each call.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatBookDetailEditActivity_MembersInjector
    implements MembersInjector<ChatBookDetailEditActivity> {
  private final Provider<ChatBookDetailEditPresenter> presenterProvider;

  public ChatBookDetailEditActivity_MembersInjector(
      Provider<ChatBookDetailEditPresenter> presenterProvider) {
    // The provider must be non-null; this check only runs when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatBookDetailEditActivity> create(
      Provider<ChatBookDetailEditPresenter> presenterProvider) {
    return new ChatBookDetailEditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatBookDetailEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
