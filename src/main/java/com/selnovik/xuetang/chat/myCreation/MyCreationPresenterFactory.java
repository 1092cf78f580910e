/*
 * Creates MyCreationPresenter instances for the component. Each get() builds a new presenter with
 * the API taken from the provider, then runs the members injector on it.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCreationPresenterFactory implements Factory<MyCreationPresenter> {
  private final MembersInjector<MyCreationPresenter> membersInjector;
  private final Provider<XuetangApi> xuetangApiProvider;

  public MyCreationPresenterFactory(
      MembersInjector<MyCreationPresenter> membersInjector,
      Provider<XuetangApi> xuetangApiProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert xuetangApiProvider != null;
    this.xuetangApiProvider = xuetangApiProvider;
  }

  @Override
  public MyCreationPresenter get() {  
    // No instance is kept, so each call returns a new presenter. The members injector passed in
    // from the component is a no-op, so the presenter is used as its constructor left it.
    return MembersInjectors.injectMembers(membersInjector, new MyCreationPresenter(xuetangApiProvider.get()));
  }

  public static Factory<MyCreationPresenter> create(
      MembersInjector<MyCreationPresenter> membersInjector,
      Provider<XuetangApi> xuetangApiProvider) {
    return new MyCreationPresenterFactory(membersInjector, xuetangApiProvider);
  }
}
