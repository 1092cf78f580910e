/*
 * Sets the activity's presenter field from the given provider. injectMembers throws on a null
 * activity and takes a new value from the provider on each call, so injecting twice replaces the
 * field.
 */
package com.selnovik.xuetang.rewardRecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardRecordActivity_MembersInjector implements MembersInjector<RewardRecordActivity> {
  private final Provider<RewardRecordPresenter> presenterProvider;

  public RewardRecordActivity_MembersInjector(Provider<RewardRecordPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardRecordActivity> create(Provider<RewardRecordPresenter> presenterProvider) {  
      return new RewardRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RewardRecordActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
