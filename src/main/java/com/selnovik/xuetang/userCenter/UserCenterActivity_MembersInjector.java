/*
 * Fills UserCenterActivity's presenter with a UserCenterPresenter and its taskPresenter with a
 * NewbiePackagePresenter, each from its own provider. DaggerUserCenterComponent constructs one
 * instance in initialize, and injectUserCenterActivity runs it on each activity it receives.
 */
package com.selnovik.xuetang.userCenter;

import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserCenterActivity_MembersInjector implements MembersInjector<UserCenterActivity> {
  private static final boolean assertionsOff;
  private final Provider<UserCenterPresenter> presenterProvider;
  private final Provider<NewbiePackagePresenter> taskHallServiceProvider;

  static {
    assertionsOff = true;
  }

  public UserCenterActivity_MembersInjector(
      Provider<UserCenterPresenter> presenterProvider,
      Provider<NewbiePackagePresenter> taskHallServiceProvider) {
    // assertionsOff is true, so these checks are never evaluated; a null provider is stored as
    // given.
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }

    this.presenterProvider = presenterProvider;
    if (!assertionsOff && taskHallServiceProvider == null) {
      throw new AssertionError();
    }

    this.taskHallServiceProvider = taskHallServiceProvider;
  }

  public static MembersInjector<UserCenterActivity> create(
      Provider<UserCenterPresenter> presenterProvider,
      Provider<NewbiePackagePresenter> taskHallServiceProvider) {
    return new UserCenterActivity_MembersInjector(presenterProvider, taskHallServiceProvider);
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    // Rejects a null activity before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // presenter is filled before taskPresenter, so if the first provider throws, taskPresenter is
    // not set.
    instance.presenter = presenterProvider.get();
    instance.taskPresenter = taskHallServiceProvider.get();
  }
}
