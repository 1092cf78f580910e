/*
 * Fills ChatBookCoverActivity's presenter field, taking a fresh value from the given provider on
 * each injectMembers call.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatBookCoverActivityMembersInjector implements MembersInjector<ChatBookCoverActivity> {
  private final Provider<ChatBookCoverPresenter> presenterProvider;

  public ChatBookCoverActivityMembersInjector(Provider<ChatBookCoverPresenter> presenterProvider) {  
    // Java asserts run only with -ea, so without it a null provider surfaces later as a
    // NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatBookCoverActivity> create(Provider<ChatBookCoverPresenter> presenterProvider) {  
      return new ChatBookCoverActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatBookCoverActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
