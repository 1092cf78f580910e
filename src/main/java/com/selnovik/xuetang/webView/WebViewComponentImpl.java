/*
 * Builds the provider graph for the web-view and donate screens once, at construction, and then
 * serves four inject calls from it. Builder.build checks that an AppComponent was set. initialize
 * then wires one API provider into each presenter factory and hands those factories to per-screen
 * members injectors. The payment presenter provider is shared by the web-view, no-title,
 * donate-money and donate activity injectors alike. Each inject call runs its injector and returns
 * the instance it was given.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.upload.BookPresenter;
import com.selnovik.xuetang.upload.BookPresenterFactory;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenterFactory;
import com.selnovik.xuetang.donate.DonateActivity;
import com.selnovik.xuetang.donate.DonateActivityMembersInjector;
import com.selnovik.xuetang.donate.DonateMoneyFragment;
import com.selnovik.xuetang.donate.DonateMoneyFragmentMembersInjector;
import com.selnovik.xuetang.donate.DonatePresenter;
import com.selnovik.xuetang.donate.DonatePresenter_Factory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the web-view and donate screens. Every presenter here is built from the one
 * XuetangApi taken from the AppComponent given to the Builder.
 */
public final class WebViewComponentImpl implements WebViewComponent {
  private Provider<XuetangApi> apiProvider;

  private Provider<PaymentPresenter> presenterProvider;

  private Provider<WelfareCenterPresenter> welfareProvider;

  private MembersInjector<WebViewActivity> webViewInjector;

  private Provider<ChatBookSharePresenter> chatShareProvider;

  private Provider<BookPresenter> bookPresenterProvider;

  private Provider<VisitorLoginPresenter> visitorLoginProvider;

  private MembersInjector<WebViewNoTitleActivity> webViewNoTitleInjector;

  private Provider<DonatePresenter> donatePresenterProvider;

  private MembersInjector<DonateMoneyFragment> donateMoneyInjector;

  private MembersInjector<DonateActivity> donateActivityInjector;

  private WebViewComponentImpl(Builder builder) {
    // The assert is checked only with assertions enabled; build always passes itself, so builder
    // is non-null on that path.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be created first because every presenter factory below takes it. This provider keeps no
    // XuetangApi of its own and asks the AppComponent again on each get().
    this.apiProvider = new ApiServiceProvider(builder.baseComponent);

    // MembersInjectors.noOp injects nothing into the built presenter's fields; the factory is
    // given only apiProvider.
    this.presenterProvider =
        PaymentPresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    this.welfareProvider =
        WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    // Must come after presenterProvider and welfareProvider are assigned. create captures the
    // fields' current values, so building it earlier would store nulls that fail at injection
    // time.
    this.webViewInjector =
        WebViewActivityMembersInjector.create(presenterProvider, welfareProvider);

    this.chatShareProvider =
        ChatBookSharePresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    this.bookPresenterProvider =
        BookPresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    this.visitorLoginProvider =
        VisitorLoginPresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    // Needs all five providers above it already assigned, passed in the order the no-title
    // injector's constructor declares them.
    this.webViewNoTitleInjector =
        WebViewNoTitleActivityMembersInjector.create(
            presenterProvider,
            chatShareProvider,
            bookPresenterProvider,
            visitorLoginProvider,
            welfareProvider);

    // Built before the two donate injectors below, which read this field.
    this.donatePresenterProvider =
        DonatePresenter_Factory.create(MembersInjectors.noOp(), apiProvider);

    // The fragment injector takes a DonatePresenter provider and the shared PaymentPresenter
    // provider, in that order.
    this.donateMoneyInjector =
        DonateMoneyFragmentMembersInjector.create(donatePresenterProvider, presenterProvider);

    this.donateActivityInjector =
        DonateActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public WebViewActivity injectWebViewActivity(WebViewActivity webViewActivity) {
    // Returns the same activity it was given, now with its presenter fields set.
    webViewInjector.injectMembers(webViewActivity);
    return webViewActivity;
  }

  @Override
  public WebViewNoTitleActivity injectWebViewNoTitleActivity(
      WebViewNoTitleActivity webViewNoTitleActivity) {
    webViewNoTitleInjector.injectMembers(webViewNoTitleActivity);
    return webViewNoTitleActivity;
  }

  @Override
  public DonateMoneyFragment injectDonateMoneyFragment(DonateMoneyFragment donateMoneyFragment) {
    donateMoneyInjector.injectMembers(donateMoneyFragment);
    return donateMoneyFragment;
  }

  @Override
  public DonateActivity injectDonateActivity(DonateActivity donateActivity) {
    donateActivityInjector.injectMembers(donateActivity);
    return donateActivity;
  }

  /**
   * Adapts the AppComponent's getApiService method to the Provider interface that every presenter
   * factory here takes.
   */
  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // A null XuetangApi fails here with a NullPointerException at the first injection, not at
      // build().
      return Preconditions.checkNotNull(
          baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the one required dependency. The private constructor makes builder() the only entry
   * point.
   */
  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    /**
     * The check is made here rather than only in the setter, so that never calling
     * setBaseComponent also fails, with an IllegalStateException naming AppComponent.
     */
    public WebViewComponent build() {
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new WebViewComponentImpl(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      // A null argument fails at once instead of reaching build. Calling the setter twice keeps
      // the last value.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }
}
