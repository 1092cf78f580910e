/*
 * Sets ConsumeRecordActivity's presenter field from a Dagger provider when the activity is
 * injected.
 */
package com.selnovik.xuetang.consumeRecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumeRecordActivity_MembersInjector implements MembersInjector<ConsumeRecordActivity> {
  private final Provider<ConsumeRecordPresenter> presenterProvider;

  public ConsumeRecordActivity_MembersInjector(Provider<ConsumeRecordPresenter> presenterProvider) {  
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConsumeRecordActivity> create(Provider<ConsumeRecordPresenter> presenterProvider) {  
      return new ConsumeRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConsumeRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider, so the activity gets whatever instance the provider's scope
    // yields.
    instance.presenter = presenterProvider.get();
  }

}
