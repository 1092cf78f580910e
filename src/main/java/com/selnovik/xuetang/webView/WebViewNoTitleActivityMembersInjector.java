/*
 * Fills five presenter fields of a WebViewNoTitleActivity from providers, calling get on each
 * provider once per injectMembers call. The field names do not follow the provider types: the
 * PaymentPresenter goes into bookPresenter and the BookPresenter into uploadPresenter. Code
 * reading those fields must therefore expect those types.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.upload.BookPresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewNoTitleActivityMembersInjector
    implements MembersInjector<WebViewNoTitleActivity> {
  private final Provider<PaymentPresenter> presenterProvider;

  private final Provider<ChatBookSharePresenter> chatShareProvider;

  private final Provider<BookPresenter> bookPresenterProvider;

  private final Provider<VisitorLoginPresenter> visitorLoginProvider;

  private final Provider<WelfareCenterPresenter> welfareProvider;

  public WebViewNoTitleActivityMembersInjector(
      Provider<PaymentPresenter> presenterProvider,
      Provider<ChatBookSharePresenter> chatShareProvider,
      Provider<BookPresenter> bookPresenterProvider,
      Provider<VisitorLoginPresenter> visitorLoginProvider,
      Provider<WelfareCenterPresenter> welfareProvider) {
    // The asserts are checked only with Java assertions enabled. With them off, a null provider is
    // stored and fails at its first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert chatShareProvider != null;
    this.chatShareProvider = chatShareProvider;
    assert bookPresenterProvider != null;
    this.bookPresenterProvider = bookPresenterProvider;
    assert visitorLoginProvider != null;
    this.visitorLoginProvider = visitorLoginProvider;
    assert welfareProvider != null;
    this.welfareProvider = welfareProvider;
  }

  public static MembersInjector<WebViewNoTitleActivity> create(
      Provider<PaymentPresenter> presenterProvider,
      Provider<ChatBookSharePresenter> chatShareProvider,
      Provider<BookPresenter> bookPresenterProvider,
      Provider<VisitorLoginPresenter> visitorLoginProvider,
      Provider<WelfareCenterPresenter> welfareProvider) {
    return new WebViewNoTitleActivityMembersInjector(
        presenterProvider,
        chatShareProvider,
        bookPresenterProvider,
        visitorLoginProvider,
        welfareProvider);
  }

  @Override
  public void injectMembers(WebViewNoTitleActivity instance) {
    // Throws before any provider is asked, so a null instance builds no presenters.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order. If one provider's get throws, the fields after it keep
    // their earlier values.
    instance.bookPresenter = presenterProvider.get();
    instance.chatSharePresenter = chatShareProvider.get();
    instance.uploadPresenter = bookPresenterProvider.get();
    instance.visitorPresenter = visitorLoginProvider.get();
    instance.welfarePresenter = welfareProvider.get();
  }

}
