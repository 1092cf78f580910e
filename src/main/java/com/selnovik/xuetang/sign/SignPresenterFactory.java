/*
 * Creates a new SignPresenter on every get or create call. It builds the presenter with the
 * XuetangApi that apiServiceProvider returns at that moment and then runs membersInjector on it.
 * DaggerSignComponent passes a no-op injector, so in that wiring the constructor argument is the
 * presenter's only input.
 */
package com.selnovik.xuetang.sign;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignPresenterFactory implements Factory {
  private final MembersInjector<SignPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  @Override
  public Object get(){
	  return create();
  }
  
  public SignPresenterFactory(MembersInjector<SignPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public SignPresenter create() {
    return MembersInjectors.injectMembers(
        membersInjector, new SignPresenter(apiServiceProvider.get()));
  }

  public static Factory<SignPresenter> create(
      MembersInjector<SignPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new SignPresenterFactory(membersInjector, apiServiceProvider);
  }
}
