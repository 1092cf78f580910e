/*
 * Injects a RechargeRecordActivity by setting its presenter field from the supplied provider.
 * create only wraps the constructor, and injectMembers is the only step that touches the activity.
 */
package com.selnovik.xuetang.rechargeRecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerActivityComponent implements MembersInjector<RechargeRecordActivity> {
  private final Provider<RoleManagePresenter> presenterProvider;

  public DaggerActivityComponent(Provider<RoleManagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RechargeRecordActivity> create(
      Provider<RoleManagePresenter> presenterProvider) {
    return new DaggerActivityComponent(presenterProvider);
  }

  @Override
  public void injectMembers(RechargeRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection; with ComponentBuilderFactory behind it, the
    // activity receives a newly built presenter every time.
    instance.presenter = presenterProvider.get();
  }
}
