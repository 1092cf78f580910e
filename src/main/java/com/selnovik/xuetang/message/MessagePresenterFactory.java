/*
 * Dagger factory for MessagePresenter: get asks apiProvider for a XuetangApi, passes it to the
 * @Inject constructor, runs membersInjector on the new instance and returns it, so each get call
 * builds a new presenter. create is a static shortcut for the constructor, whose asserts reject
 * null arguments only when assertions are enabled.
 */
package com.selnovik.xuetang.message;

import com.selnovik.xuetang.api.XuetangApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenterFactory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> membersInjector;

  private final Provider<XuetangApi> apiProvider;

  public MessagePresenterFactory(
      MembersInjector<MessagePresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MessagePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MessagePresenter(apiProvider.get()));
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    return new MessagePresenterFactory(membersInjector, apiProvider);
  }
}
