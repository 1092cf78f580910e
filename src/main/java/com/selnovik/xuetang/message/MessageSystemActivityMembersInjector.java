/*
 * Dagger members injector for MessageSystemActivity: injectMembers throws NullPointerException for
 * a null instance, otherwise it sets the activity's presenter field from presenterProvider, which
 * is queried again on each injection. create wraps the constructor, whose assert checks the
 * provider only when assertions are enabled.
 */
package com.selnovik.xuetang.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSystemActivityMembersInjector
    implements MembersInjector<MessageSystemActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageSystemActivityMembersInjector(Provider<MessagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageSystemActivity> create(
      Provider<MessagePresenter> presenterProvider) {
    return new MessageSystemActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageSystemActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
