/*
 * Dagger factory for BindThirdPlatformPresenter. Each get() builds a new presenter from the
 * XuetangApi that apiServiceProvider returns at that moment and then runs the members injector on
 * it, so nothing is cached between calls.
 */
package com.selnovik.xuetang.accountSecurity;

import com.selnovik.xuetang.api.XuetangApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindThirdPlatformPresenterFactory implements Factory<BindThirdPlatformPresenter> {
    private static final boolean $assertionsOff;
    private final MembersInjector<BindThirdPlatformPresenter> presenterProvider;

  static {
    // With the flag set to true, the && in each constructor check short-circuits, so null
    // arguments are stored without an AssertionError.
    $assertionsOff = true;
  }


  private final Provider<XuetangApi> apiServiceProvider;

  public BindThirdPlatformPresenterFactory(MembersInjector<BindThirdPlatformPresenter> presenterProvider,
                                           Provider<XuetangApi> apiServiceProvider) {
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
    if (!$assertionsOff && (apiServiceProvider == null)) {
      throw new AssertionError();
    }
    this.apiServiceProvider = apiServiceProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public BindThirdPlatformPresenter get() {
      return MembersInjectors.injectMembers(presenterProvider,new BindThirdPlatformPresenter(apiServiceProvider.get()));
  }

  /**
   * Static entry point used by the component; it only wraps the two arguments in a new factory.
   */
  public static Factory<BindThirdPlatformPresenter> create(
          MembersInjector<BindThirdPlatformPresenter> presenterProvider,
          Provider<XuetangApi> apiServiceProvider) {
    return new BindThirdPlatformPresenterFactory(presenterProvider, apiServiceProvider);
  }
}
