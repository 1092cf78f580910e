/*
 * Fills a TypeFragment's presenter field from the RankingPresenter provider and rejects a null
 * fragment with a NullPointerException.
 */
package com.selnovik.xuetang.ranking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TypeFragment_MembersInjector implements MembersInjector<TypeFragment> {
  private final Provider<RankingPresenter> presenterProvider;

  public TypeFragment_MembersInjector(Provider<RankingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TypeFragment> create(
      Provider<RankingPresenter> presenterProvider) {
    return new TypeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TypeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so repeat calls can assign a different
    // presenter.
    instance.presenter = presenterProvider.get();
  }

}
