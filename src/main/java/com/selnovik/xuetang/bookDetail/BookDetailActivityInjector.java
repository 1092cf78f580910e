/*
 * Fills the three presenter fields of a BookDetailActivity from Dagger providers. The static
 * create method builds the injector, the constructor stores the providers, and injectMembers later
 * pulls one value from each provider and assigns it straight onto the activity, so those fields
 * must stay visible within this package.
 */
package com.selnovik.xuetang.bookDetail;

import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailActivityInjector implements MembersInjector<BookDetailActivity> {
  private final Provider<BookDetailPresenter> presenterProvider;
  private final Provider<VisitorLoginPresenter> visitorLoginProvider;
  private final Provider<WelfareCenterPresenter> welfareCenterProvider;

  public BookDetailActivityInjector(Provider<BookDetailPresenter> presenterProvider, Provider<VisitorLoginPresenter> visitorLoginProvider, Provider<WelfareCenterPresenter> welfareCenterProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // here and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert visitorLoginProvider != null;
    this.visitorLoginProvider = visitorLoginProvider;
    assert welfareCenterProvider != null;
    this.welfareCenterProvider = welfareCenterProvider;
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether a presenter instance is shared depends on that
    // provider's scope.
    instance.presenter = presenterProvider.get();
    instance.visitorLoginPresenter = visitorLoginProvider.get();
    instance.welfareCenterPresenter = welfareCenterProvider.get();
  }

  public static MembersInjector<BookDetailActivity> create(Provider<BookDetailPresenter> presenterProvider, Provider<VisitorLoginPresenter> visitorLoginProvider, Provider<WelfareCenterPresenter> welfareCenterProvider) {  
    return new BookDetailActivityInjector(presenterProvider, visitorLoginProvider, welfareCenterProvider);
  }
}
