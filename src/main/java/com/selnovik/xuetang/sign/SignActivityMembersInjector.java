/*
 * Fills SignActivity's presenter field from presenterProvider each time injectMembers runs, so
 * each injection stores whatever instance that provider returns.
 */
package com.selnovik.xuetang.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivityMembersInjector implements MembersInjector<SignActivity> {
  private final Provider<SignPresenter> presenterProvider;

  public SignActivityMembersInjector(
      Provider<SignPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignActivity> create(
      Provider<SignPresenter> presenterProvider) {
    return new SignActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works only because presenter is not private in SignActivity. A null
    // activity is rejected above before this point.
    instance.presenter = presenterProvider.get();
  }
}
