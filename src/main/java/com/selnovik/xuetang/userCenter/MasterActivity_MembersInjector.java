/*
 * Sets MasterActivity's two presenter fields: masterPresenter from a UserCenterPresenter provider
 * and acceptSharePresenter from an InviteApprenticePresenter provider. DaggerUserCenterComponent
 * builds one instance and runs it on each injectMasterActivity call.
 */
package com.selnovik.xuetang.userCenter;

import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MasterActivity_MembersInjector implements MembersInjector<MasterActivity> {
  private static final boolean assertionsOff;
  private final Provider<UserCenterPresenter> presenterProvider;
  private final Provider<InviteApprenticePresenter> taskHallProvider;

  static {
    assertionsOff = true;
  }

  public MasterActivity_MembersInjector(
      Provider<UserCenterPresenter> presenterProvider,
      Provider<InviteApprenticePresenter> taskHallProvider) {
    // assertionsOff is true, so neither null check ever throws; a null provider would only fail
    // later, when injectMembers calls get.
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }

    this.presenterProvider = presenterProvider;
    if (!assertionsOff && taskHallProvider == null) {
      throw new AssertionError();
    }

    this.taskHallProvider = taskHallProvider;
  }

  public static MembersInjector<MasterActivity> create(
      Provider<UserCenterPresenter> presenterProvider,
      Provider<InviteApprenticePresenter> taskHallProvider) {
    return new MasterActivity_MembersInjector(presenterProvider, taskHallProvider);
  }

  @Override
  public void injectMembers(MasterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The fields are filled in this order, so if the first provider throws, acceptSharePresenter
    // is left as it was.
    instance.masterPresenter = presenterProvider.get();
    instance.acceptSharePresenter = taskHallProvider.get();
  }
}
