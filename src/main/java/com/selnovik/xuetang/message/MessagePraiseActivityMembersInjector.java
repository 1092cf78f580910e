/*
 * Gives a MessagePraiseActivity its presenter. The component builds this injector once with the
 * shared presenter provider and calls injectMembers for each activity.
 */
package com.selnovik.xuetang.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePraiseActivityMembersInjector implements MembersInjector<MessagePraiseActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessagePraiseActivityMembersInjector(
      Provider<MessagePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessagePraiseActivity> create(
      Provider<MessagePresenter> presenterProvider) {  
      return new MessagePraiseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessagePraiseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already set, so injecting the same activity twice replaces the
    // first presenter with a new result from the provider.
    instance.presenter = presenterProvider.get();
  }
}
