/*
 * Puts a presenter from the given provider into a FansNewFragment's presenter field.
 * FansNewComponentImpl creates this injector and calls it from inject.
 */
package com.selnovik.xuetang.fansNew;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FansNewFragment_MembersInjector implements MembersInjector<FansNewFragment> {
  private final Provider<BookPinkPresenter> presenterProvider;

  public FansNewFragment_MembersInjector(Provider<BookPinkPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FansNewFragment> create(
      Provider<BookPinkPresenter> presenterProvider) {
    return new FansNewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FansNewFragment instance) {
    // A null fragment fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenterProvider.get() is called again on every injection.
    instance.presenter = presenterProvider.get();
  }
}
