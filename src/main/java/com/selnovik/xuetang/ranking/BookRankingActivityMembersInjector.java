/*
 * Dagger members injector that sets BookRankingActivity's presenter field from the provider it was
 * created with.
 */
package com.selnovik.xuetang.ranking;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BookRankingActivityMembersInjector implements MembersInjector<BookRankingActivity> {
  private final Provider<RankingPresenter> presenterProvider;

  public BookRankingActivityMembersInjector(Provider<RankingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookRankingActivity> create(Provider<RankingPresenter> presenterProvider) {  
      return new BookRankingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookRankingActivity instance) {  
    // Rejects a null target with a NullPointerException before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call, so every injection gets whatever the provider returns at
    // that moment.
    instance.presenter = presenterProvider.get();
  }

}
