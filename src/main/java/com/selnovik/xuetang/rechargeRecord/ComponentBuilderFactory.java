/*
 * Builds RoleManagePresenter instances for the dependency graph. Each get call pulls an XuetangApi
 * from its provider, constructs a new presenter with it, and runs the members injector over that
 * presenter before returning it.
 */
package com.selnovik.xuetang.rechargeRecord;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ComponentBuilderFactory implements Factory<RoleManagePresenter> {
  private final MembersInjector<RoleManagePresenter> membersInjector;
  private final Provider<XuetangApi> xuetangApiProvider;

  public ComponentBuilderFactory(
      MembersInjector<RoleManagePresenter> membersInjector,
      Provider<XuetangApi> xuetangApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert xuetangApiProvider != null;
    this.xuetangApiProvider = xuetangApiProvider;
  }

  @Override
  public RoleManagePresenter get() {
    return createPresenter();
  }

  public RoleManagePresenter createPresenter() {
    // Nothing is cached, so every call yields a separate presenter instance.
    return MembersInjectors.injectMembers(membersInjector,
        new RoleManagePresenter(xuetangApiProvider.get()));
  }

  public static Factory<RoleManagePresenter> create(
      MembersInjector<RoleManagePresenter> membersInjector,
      Provider<XuetangApi> xuetangApiProvider) {
    return new ComponentBuilderFactory(membersInjector, xuetangApiProvider);
  }
}
