/*
 * Fills the two presenter fields of a WebViewActivity from providers, calling get on each provider
 * every time it injects. Whether activities share presenters therefore depends on the providers
 * passed to create.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivityMembersInjector
    implements MembersInjector<WebViewActivity> {
  private final Provider<PaymentPresenter> presenterProvider;

  private final Provider<WelfareCenterPresenter> welfareProvider;

  public WebViewActivityMembersInjector(
      Provider<PaymentPresenter> presenterProvider,
      Provider<WelfareCenterPresenter> welfareProvider) {
    // These asserts run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert welfareProvider != null;
    this.welfareProvider = welfareProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<PaymentPresenter> presenterProvider,
      Provider<WelfareCenterPresenter> welfareProvider) {
    return new WebViewActivityMembersInjector(presenterProvider, welfareProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null activity is rejected before any provider is asked, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.payPresenter = presenterProvider.get();
    instance.welfarePresenter = welfareProvider.get();
  }

}
