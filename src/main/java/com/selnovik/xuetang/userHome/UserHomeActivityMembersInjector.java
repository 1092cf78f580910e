/*
 * Sets the presenter field of a UserHomeActivity from a provider and rejects a null activity with
 * NullPointerException.
 */
package com.selnovik.xuetang.userHome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHomeActivityMembersInjector implements MembersInjector<UserHomeActivity> {
  private final Provider<UserHomePresenter> presenterProvider;

  public UserHomeActivityMembersInjector(Provider<UserHomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserHomeActivity> create(
      Provider<UserHomePresenter> presenterProvider) {
    return new UserHomeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserHomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so with the factory wired in UserHomeComponentImpl every
    // injection gets a new presenter.
    instance.presenter = presenterProvider.get();
  }
}
