/*
 * Dagger's field injector for AllCacheActivity: create wraps a presenter Provider, and
 * injectMembers assigns presenter from it, asking the provider again on each call. The
 * constructor's assert checks only when assertions are enabled. A null instance throws
 * NullPointerException.
 */
package com.selnovik.xuetang.allCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllCacheActivity_MembersInjector implements MembersInjector<AllCacheActivity> {
  private final Provider<AllCachePresenter> presenterProvider;

  public AllCacheActivity_MembersInjector(Provider<AllCachePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllCacheActivity> create(
      Provider<AllCachePresenter> presenterProvider) {  
    return new AllCacheActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllCacheActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
