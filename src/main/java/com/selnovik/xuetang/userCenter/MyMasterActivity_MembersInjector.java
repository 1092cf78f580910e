/*
 * Injects MyMasterActivity's presenter field from a UserCenterPresenter provider. The component
 * creates one instance and uses it for every injectMyMasterActivity call.
 */
package com.selnovik.xuetang.userCenter;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * The assertionsOff flag shares the class line and, as in the other injectors, is fixed to true by
 * the static block.
 */
public final class MyMasterActivity_MembersInjector implements MembersInjector<com.selnovik.xuetang.userCenter.MyMasterActivity> {  private static final boolean assertionsOff;
  private final Provider<UserCenterPresenter> presenterProvider;

  static {
    assertionsOff = true;
  }

  public MyMasterActivity_MembersInjector(
      Provider<UserCenterPresenter> presenterProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<com.selnovik.xuetang.userCenter.MyMasterActivity> create(
      Provider<UserCenterPresenter> presenterProvider) {
    return new MyMasterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(com.selnovik.xuetang.userCenter.MyMasterActivity instance) {
    // Guards against a null activity before any presenter is obtained.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each injection takes a new presenter from the component's provider, so two activities never
    // share one.
    instance.presenter = presenterProvider.get();
  }
}
