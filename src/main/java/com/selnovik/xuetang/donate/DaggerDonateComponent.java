/*
 * Builds the dependency graph for the donate screens from an AppComponent. The builder rejects a
 * missing base component, initialize wires providers that pull the API service from it, and the
 * inject methods fill a fragment's injected fields from those providers. Both presenter providers
 * share the same apiProvider. The money fragment receives a DonatePresenter and a
 * PaymentPresenter, while the coin fragment receives only a DonatePresenter.
 */
package com.selnovik.xuetang.donate;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.webView.PaymentPresenter;
import com.selnovik.xuetang.webView.PaymentPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDonateComponent implements DonateComponent {
  private Provider<XuetangApi> apiProvider;
  private Provider<PaymentPresenter> payPresenterProvider;
  private MembersInjector<DonateActivity> donateActivityInjector;
  private Provider<DonatePresenter> donatePresenterProvider;
  private MembersInjector<DonateMoneyFragment> donateMoneyFragmentInjector;
  private MembersInjector<DonateCoinFragment> donateCoinFragmentInjector;
  /**
   * Private, so an instance comes only from Builder.build, which has already checked the base
   * component; every provider is wired before any inject call can run.
   */
  private DaggerDonateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider or injector is built from ones created above it, so
   * apiProvider must exist before both presenter factories, and the presenter providers before the
   * injectors that take them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Its get reads the API service from the base component on each call rather than holding one
    // instance.
    this.apiProvider = new ApiProvider(builder.baseComponent);

    this.payPresenterProvider =
        PaymentPresenterFactory.create(
            MembersInjectors.noOp(), apiProvider);

    this.donateActivityInjector =
        DonateActivityMembersInjector.create(payPresenterProvider);

    this.donatePresenterProvider =
        DonatePresenter_Factory.create(
            MembersInjectors.noOp(), apiProvider);

    this.donateMoneyFragmentInjector =
            DonateMoneyFragmentMembersInjector.create(donatePresenterProvider, payPresenterProvider);

    this.donateCoinFragmentInjector =
        DonateCoinFragmentMembersInjector.create(donatePresenterProvider);
  }

  @Override
  public DonateMoneyFragment inject(DonateMoneyFragment fragment) {
    // Sets the injected fields from the providers and returns the same fragment, so the call can
    // be chained after build.
    donateMoneyFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public DonateCoinFragment inject(DonateCoinFragment fragment) {
    donateCoinFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public DonateComponent build() {
      if (baseComponent == null) {
        // A builder never given a base component fails here, before any provider is created.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDonateComponent(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      // Null is rejected right away, so build can only fail when this setter was never called.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // A null API service from the base component becomes an exception at this point instead of
      // reaching a presenter.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
