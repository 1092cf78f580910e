/*
 * Injects both presenters into a DonateMoneyFragment: donatePresenter handles the donation
 * requests and payPresenter the payment side. Each injectMembers call pulls a fresh value from
 * each provider, and a null fragment raises a NullPointerException before any field is set.
 */
package com.selnovik.xuetang.donate;

import com.selnovik.xuetang.webView.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateMoneyFragmentMembersInjector implements MembersInjector<DonateMoneyFragment> {
  private final Provider<DonatePresenter> presenterProvider;
  private final Provider<PaymentPresenter> webViewProvider;

  public DonateMoneyFragmentMembersInjector(Provider<DonatePresenter> presenterProvider
      , Provider<PaymentPresenter> webViewProvider) {  
    // Both providers are checked before the injector can be built, but only through asserts that
    // may be disabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert webViewProvider != null;
    this.webViewProvider = webViewProvider;
  }

  public static MembersInjector<DonateMoneyFragment> create(Provider<DonatePresenter> presenterProvider
      , Provider<PaymentPresenter> webViewProvider) {  
      return new DonateMoneyFragmentMembersInjector(presenterProvider, webViewProvider);
  }

  @Override
  public void injectMembers(DonateMoneyFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if the first provider throws, payPresenter is left
    // untouched.
    instance.donatePresenter = presenterProvider.get();
    instance.payPresenter = webViewProvider.get();
  }
}
