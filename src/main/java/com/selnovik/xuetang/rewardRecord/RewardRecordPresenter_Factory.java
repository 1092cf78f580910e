/*
 * Creates a RewardRecordPresenter by passing the service from apiServiceProvider to its
 * constructor, then running the members injector on the result. Each get builds a new presenter
 * and fetches the service again. In this graph the injector is a no-op, so the presenter is set up
 * through its constructor alone.
 */
package com.selnovik.xuetang.rewardRecord;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RewardRecordPresenter_Factory implements Factory<RewardRecordPresenter> {
  private final MembersInjector<RewardRecordPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public RewardRecordPresenter_Factory(MembersInjector<RewardRecordPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RewardRecordPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new RewardRecordPresenter(apiServiceProvider.get()));
  }

  public static Factory<RewardRecordPresenter> create(MembersInjector<RewardRecordPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {  
      return new RewardRecordPresenter_Factory(membersInjector, apiServiceProvider);
  }

}
