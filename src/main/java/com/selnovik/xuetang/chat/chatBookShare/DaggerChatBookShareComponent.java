/*
 * Dagger component that injects three activities (the untitled web view, product detail and chat
 * book directory) from presenter factories that all share one XuetangApi provider backed by an
 * AppComponent. initialize builds the presenter providers, then wraps them into one members
 * injector per activity. The share presenter provider is handed to all three injectors, and the
 * visitor login provider to two of them. Each inject call runs the matching injector on the passed
 * activity and returns it, and the Builder must be given the AppComponent before build().
 */
package com.selnovik.xuetang.chat.chatBookShare;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.upload.BookPresenter;
import com.selnovik.xuetang.upload.BookPresenterFactory;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivity;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivityMembersInjector;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryPresenter;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryPresenterFactory;
import com.selnovik.xuetang.chat.productDetail.ProductDetailActivity;
import com.selnovik.xuetang.chat.productDetail.ProductDetailMembersInjector;
import com.selnovik.xuetang.chat.productDetail.ProductDetailPresenter;
import com.selnovik.xuetang.chat.productDetail.ProductDetailPresenter_Factory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;
import com.selnovik.xuetang.webView.PaymentPresenter;
import com.selnovik.xuetang.webView.PaymentPresenterFactory;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivityMembersInjector;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatBookShareComponent implements ChatBookShareComponent {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  /**
   * The single source of XuetangApi for every presenter factory below; it queries the AppComponent
   * on each request.
   */
  private Provider<XuetangApi> apiServiceProvider;

  /**
   * Shared by all three activity injectors; since its factory constructs a new presenter on every
   * get, sharing the provider does not by itself share one presenter object.
   */
  private Provider<ChatBookSharePresenter> chatBookSharePresenterProvider;

  private Provider<BookPresenter> bookPresenterProvider;

  private Provider<WelfareCenterPresenter> welfareCenterPresenterProvider;
  
  private Provider<ChatBookDirectoryPresenter> chatBookDirectoryPresenterProvider;

  private Provider<VisitorLoginPresenter> visitorPresenterProvider;

  private MembersInjector<ChatBookDirectoryActivity> chatBookDirectoryActivityMembersInjector;

  /**
   * Supplies PaymentPresenter instances to the web view injector.
   */
  private Provider<PaymentPresenter> webViewNoTitlePresenterProvider;

  private MembersInjector<WebViewNoTitleActivity> webViewNoTitleActivityMembersInjector;

  private Provider<ProductDetailPresenter> productDetailPresenterProvider;

  private MembersInjector<ProductDetailActivity> productDetailActivityMembersInjector;

  private DaggerChatBookShareComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned first: every create call below captures this provider, and a later
    // assignment would leave them holding null.
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

    this.webViewNoTitlePresenterProvider = PaymentPresenterFactory.create(MembersInjectors.<PaymentPresenter>noOp(), apiServiceProvider);
    this.chatBookSharePresenterProvider = ChatBookSharePresenterFactory.create(MembersInjectors.<ChatBookSharePresenter>noOp(), apiServiceProvider);
    this.bookPresenterProvider = BookPresenterFactory.create(MembersInjectors.<BookPresenter>noOp(), apiServiceProvider);
    this.visitorPresenterProvider = VisitorLoginPresenterFactory.create(MembersInjectors.<VisitorLoginPresenter>noOp(), apiServiceProvider);
    this.welfareCenterPresenterProvider = WelfareCenterPresenterFactory.create(MembersInjectors.<WelfareCenterPresenter>noOp(), apiServiceProvider);
    // The web view injector takes five presenter providers; all of them must already be assigned,
    // because create receives their current values.
    this.webViewNoTitleActivityMembersInjector = WebViewNoTitleActivityMembersInjector.create(webViewNoTitlePresenterProvider,
            chatBookSharePresenterProvider,
            bookPresenterProvider,
            visitorPresenterProvider,
            welfareCenterPresenterProvider
            );

    this.productDetailPresenterProvider = ProductDetailPresenter_Factory.create(MembersInjectors.<ProductDetailPresenter>noOp(), apiServiceProvider);
    // Product detail gets its own presenter provider plus the shared share presenter provider.
    this.productDetailActivityMembersInjector = ProductDetailMembersInjector.create(productDetailPresenterProvider,
            chatBookSharePresenterProvider);

    this.chatBookDirectoryPresenterProvider = ChatBookDirectoryPresenterFactory.create(MembersInjectors.<ChatBookDirectoryPresenter>noOp(), apiServiceProvider);

    // The directory activity reuses the share and visitor login providers already built for the
    // web view injector.
    this.chatBookDirectoryActivityMembersInjector = ChatBookDirectoryActivityMembersInjector.create(chatBookDirectoryPresenterProvider, chatBookSharePresenterProvider
            , visitorPresenterProvider);
  }

  @Override
  public ChatBookDirectoryActivity inject(ChatBookDirectoryActivity activity) {
    chatBookDirectoryActivityMembersInjector.injectMembers(activity);
    return activity;
  }
  @Override
  public WebViewNoTitleActivity inject(WebViewNoTitleActivity activity) {
    webViewNoTitleActivityMembersInjector.injectMembers(activity);
    return activity;
  }
  @Override
  public ProductDetailActivity inject(ProductDetailActivity activity) {
    productDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public ChatBookShareComponent build() {
      // build() rejects a missing AppComponent with IllegalStateException; baseComponent(null)
      // already fails in checkNotNull.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatBookShareComponent(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    /**
     * A null api from the AppComponent becomes an exception here rather than being passed into a
     * presenter.
     */
    public XuetangApi provideApiService() {
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public XuetangApi get() {
      return provideApiService();
    }
  }
}
