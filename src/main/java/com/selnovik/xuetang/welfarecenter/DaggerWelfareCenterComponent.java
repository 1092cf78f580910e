/*
 * Implements WelfareCenterComponent with Dagger: it wires presenter providers and activity
 * members-injectors once, all fed by a single XuetangApi provider backed by the AppComponent. The
 * caller must call Builder.baseComponent before build, and the constructor then runs initialize.
 * initialize fixes every provider and injector, and each inject method afterwards only delegates
 * to one stored injector. The welfareCenterPresenter provider is shared by several injectors, but
 * each get builds a new presenter. So the activities share the provider, not a presenter instance.
 */
package com.selnovik.xuetang.welfarecenter;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.upload.BookPresenter;
import com.selnovik.xuetang.upload.BookPresenterFactory;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivityMembersInjector;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberPresenter;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberPresenterFactory;
import com.selnovik.xuetang.bookDetail.BookDetailPresenter;
import com.selnovik.xuetang.bookDetail.BookDetailPresenterFactory;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenterFactory;
import com.selnovik.xuetang.main.MainActivityMembersInjector;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.main.MainPresenter;
import com.selnovik.xuetang.main.MainPresenterFactory;
import com.selnovik.xuetang.read.ReadPresenter;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.read.ReadActivityMembersInjector;
import com.selnovik.xuetang.read.ReadPresenterFactory;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenterFactory;
import com.selnovik.xuetang.userCenter.UserCenterActivity;
import com.selnovik.xuetang.userCenter.UserCenterActivity_MembersInjector;
import com.selnovik.xuetang.userCenter.UserCenterPresenter;
import com.selnovik.xuetang.userCenter.UserCenterPresenter_Factory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;
import com.selnovik.xuetang.webView.PaymentPresenter;
import com.selnovik.xuetang.webView.PaymentPresenterFactory;
import com.selnovik.xuetang.webView.WebViewActivity;
import com.selnovik.xuetang.webView.WebViewActivityMembersInjector;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWelfareCenterComponent implements WelfareCenterComponent {
  /**
   * Set to true in the static block, so every !$assertionsOff guard in this class short-circuits
   * and no AssertionError is thrown.
   */
  private static final boolean $assertionsOff;

  /**
   * Every presenter factory below draws its XuetangApi from this provider; each get asks the
   * AppComponent again rather than holding a copy.
   */
  private Provider<XuetangApi> apiService;

  /**
   * Handed to the injectors of WelfareCenterActivity, ReadActivity, WebViewActivity,
   * BindPhoneNumberActivity, MainActivityNew and WebViewNoTitleActivity;
   * WelfareCenterPresenterFactory makes a new presenter per get, so these activities do not share
   * one instance.
   */
  private Provider<WelfareCenterPresenter> welfareCenterPresenter;

  private MembersInjector<WelfareCenterActivity> welfareCenterActivityInjector;

  private Provider<UserCenterPresenter> userCenterPresenter;

  private Provider<NewbiePackagePresenter> newbiePackagePresenter;

  private MembersInjector<UserCenterActivity> userCenterActivityInjector;

  private Provider<BookDetailPresenter> bookDetailPresenter;

  private Provider<VisitorLoginPresenter> visitorLoginPresenter;

  private Provider<ReadPresenter> bookDataPresenter;

  private MembersInjector<ReadActivity> readActivityInjector;

  private Provider<PaymentPresenter> paymentPresenter;

  private MembersInjector<WebViewActivity> webViewActivityInjector;

  private Provider<BindPhoneNumberPresenter> bindPhoneNumberPresenter;

  private MembersInjector<BindPhoneNumberActivity> bindPhoneNumberActivityInjector;

  private Provider<MainPresenter> mainPresenter;

  private MembersInjector<MainActivityNew> mainActivityInjector;

  private Provider<ChatBookSharePresenter> chatBookSharePresenter;

  private Provider<BookPresenter> bookPresenter;

  private MembersInjector<WebViewNoTitleActivity> webViewNoTitleActivityInjector;

  static {
      $assertionsOff = true;
  }

  /**
   * Private, so instances come only through Builder.build, which has already rejected a missing
   * baseComponent.
   */
  private DaggerWelfareCenterComponent(Builder builder) {
      if (!$assertionsOff && builder == null) {
          throw new AssertionError();
      }
      initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: apiService must be assigned before any presenter factory receives it, and each
   * presenter provider before an injector is created from it, because create receives the field's
   * value at that moment.
   */
  private void initialize(final Builder builder) {
    this.apiService = new ApiServiceProvider(builder.baseComponent);
    // MembersInjectors.noOp() leaves each presenter with only what its constructor receives.
    this.welfareCenterPresenter =
        WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.welfareCenterActivityInjector =
        WelfareCenterActivityMembersInjector.create(welfareCenterPresenter);
    this.userCenterPresenter =
        UserCenterPresenter_Factory.create(MembersInjectors.noOp(), apiService);
    this.newbiePackagePresenter =
        NewbiePackagePresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.userCenterActivityInjector =
        UserCenterActivity_MembersInjector.create(
            userCenterPresenter, newbiePackagePresenter);
    this.bookDetailPresenter =
        BookDetailPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.visitorLoginPresenter =
        VisitorLoginPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.bookDataPresenter =
        ReadPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.readActivityInjector =
        ReadActivityMembersInjector.create(bookDataPresenter, welfareCenterPresenter);
    this.paymentPresenter =
        PaymentPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.webViewActivityInjector =
        WebViewActivityMembersInjector.create(paymentPresenter, welfareCenterPresenter);
    this.bindPhoneNumberPresenter =
        BindPhoneNumberPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.bindPhoneNumberActivityInjector =
        BindPhoneNumberActivityMembersInjector.create(
            bindPhoneNumberPresenter, welfareCenterPresenter, newbiePackagePresenter);
    this.mainPresenter =
        MainPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.mainActivityInjector =
        MainActivityMembersInjector.create(welfareCenterPresenter, mainPresenter);
    this.chatBookSharePresenter =
        ChatBookSharePresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.bookPresenter =
        BookPresenterFactory.create(MembersInjectors.noOp(), apiService);
    this.webViewNoTitleActivityInjector =
        WebViewNoTitleActivityMembersInjector.create(
            paymentPresenter,
            chatBookSharePresenter,
            bookPresenter,
            visitorLoginPresenter,
            welfareCenterPresenter);
  }

  /**
   * Runs the stored injector on the activity, which sets its presenter field, and returns the very
   * object passed in.
   */
  @Override
  public WelfareCenterActivity inject(WelfareCenterActivity activity) {
    welfareCenterActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * ReadActivity's injector was built from the ReadPresenter and WelfareCenterPresenter providers,
   * so both are drawn here.
   */
  @Override
  public ReadActivity inject(ReadActivity activity) {
    readActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WebViewActivity inject(WebViewActivity activity) {
    webViewActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MainActivityNew inject(MainActivityNew activity) {
    mainActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WebViewNoTitleActivity inject(WebViewNoTitleActivity activity) {
    webViewNoTitleActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Adapts AppComponent.getApiService to a Provider; if that method returns null, checkNotNull
   * throws NullPointerException with the message below before any presenter is built.
   */
  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Call baseComponent with a non-null AppComponent, then build; build without it throws
   * IllegalStateException naming AppComponent, and passing null to baseComponent throws at that
   * call instead.
   */
  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public WelfareCenterComponent build() {
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelfareCenterComponent(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }
}
