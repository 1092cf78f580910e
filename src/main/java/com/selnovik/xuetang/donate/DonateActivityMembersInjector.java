/*
 * Fills a DonateActivity's donatePresenter field with a PaymentPresenter taken from the provider,
 * following Dagger's MembersInjector contract; create is a static shorthand for the constructor.
 */
package com.selnovik.xuetang.donate;

import com.selnovik.xuetang.webView.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateActivityMembersInjector implements MembersInjector<DonateActivity> {
  private final Provider<PaymentPresenter> webViewProvider;

  public DonateActivityMembersInjector(Provider<PaymentPresenter> webViewProvider) {  
    // This null check uses a Java assert, so it only runs when assertions are enabled.
    assert webViewProvider != null;
    this.webViewProvider = webViewProvider;
  }

  public static MembersInjector<DonateActivity> create(Provider<PaymentPresenter> webViewProvider) {  
      return new DonateActivityMembersInjector(webViewProvider);
  }

  @Override
  public void injectMembers(DonateActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so the provider decides whether activities share one
    // instance.
    instance.donatePresenter = webViewProvider.get();
  }


}
