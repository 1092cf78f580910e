/*
 * Assigns a BookPinkPresenter from the provider to a FansFragment's presenter field whenever
 * injection runs. A null fragment causes NullPointerException instead of being ignored.
 */
package com.selnovik.xuetang.fans;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FansFragmentMembersInjector implements MembersInjector<FansFragment> {
  private final Provider<BookPinkPresenter> presenterProvider;

  public FansFragmentMembersInjector(Provider<BookPinkPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FansFragment> create(Provider<BookPinkPresenter> presenterProvider) {
    return new FansFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FansFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // A direct field write, so presenter cannot be private.
      instance.presenter = presenterProvider.get();
    }
  }
}
