/*
 * Sets the presenter field of a MessageActivity from the provider given at construction, failing
 * fast on a null activity.
 */
package com.selnovik.xuetang.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivityMembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageActivityMembersInjector(
      Provider<MessagePresenter> presenterProvider) {  
    // This check runs only when the JVM has assertions enabled; otherwise a null provider fails
    // later, at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessagePresenter> presenterProvider) {  
      return new MessageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
