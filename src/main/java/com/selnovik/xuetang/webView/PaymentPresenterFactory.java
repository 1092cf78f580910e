/*
 * Dagger factory that builds a new PaymentPresenter on each get call. It passes the API client
 * from its provider to the constructor, then runs the members injector on the result.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
  private final MembersInjector<PaymentPresenter> membersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  public PaymentPresenterFactory(
      MembersInjector<PaymentPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // Assertions run only when enabled in the JVM, so normally these null checks do nothing.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Constructor injection happens first and member injection second; the provider is queried
    // again on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new PaymentPresenter(apiServiceProvider.get()));
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static Factory<PaymentPresenter> create(
      MembersInjector<PaymentPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new PaymentPresenterFactory(membersInjector, apiServiceProvider);
  }
}
