/*
 * Supplies RankingPresenter instances for injection. Every get() builds a fresh presenter with the
 * API client taken from the provider, then applies the members injector to it before returning it.
 */
package com.selnovik.xuetang.ranking;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RankingPresenter_Factory implements Factory<RankingPresenter> {
  private final MembersInjector<RankingPresenter> membersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  @Override
  public RankingPresenter get() {
    return newRankingPresenter();
  }

  public RankingPresenter_Factory(
      MembersInjector<RankingPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // These null checks are Java assertions, so they only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public RankingPresenter newRankingPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new RankingPresenter(apiServiceProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<RankingPresenter> create(
      MembersInjector<RankingPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new RankingPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
