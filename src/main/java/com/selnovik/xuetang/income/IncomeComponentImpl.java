/*
 * Wires the income screens to their presenters using only what AppComponent supplies. The builder
 * demands an AppComponent, and the constructor runs initialize once. Initialize chains the
 * providers: the API service taken from AppComponent feeds the IncomePresenter and
 * InviteApprenticePresenter factories, and these feed one members injector per screen. Each inject
 * method delegates to its injector and returns the same object, so a caller can inject and use the
 * result in one expression.
 */
package com.selnovik.xuetang.income;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IncomeComponentImpl implements IncomeComponent {
  private Provider<XuetangApi> apiProvider;
  private Provider<IncomePresenter> presenterProvider;
  private Provider<InviteApprenticePresenter> taskHallProvider;

  private MembersInjector<IncomeIngotFragment> ingotFragmentInjector;
  private MembersInjector<IncomeMoneyFragment> moneyFragmentInjector;
  private MembersInjector<CashOutActivity> cashOutInjector;
  private MembersInjector<IncomeDetailsActivity> detailsInjector;

  private IncomeComponentImpl(IncomeComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static IncomeComponentBuilder builder() {
    return new IncomeComponentBuilder();
  }

  private void initialize(final IncomeComponentBuilder builder) {

    // The API is fetched from the base component on each get, not here.
    this.apiProvider = new ApiServiceProvider(builder.baseComponent);

    // The no-op members injector suffices because IncomePresenter gets its only dependency through
    // its constructor. The factory keeps nothing, so each get builds a new presenter.
    this.presenterProvider =
        IncomePresenterFactory.create(MembersInjectors.<IncomePresenter>noOp(), apiProvider);

    this.ingotFragmentInjector = IncomeIngotMembersInjector.create(presenterProvider);

    this.moneyFragmentInjector = IncomeMoneyMembersInjector.create(presenterProvider);

    this.cashOutInjector = CashOutMembersInjector.create(presenterProvider);

    this.taskHallProvider =
        InviteApprenticePresenterFactory.create(MembersInjectors.<InviteApprenticePresenter>noOp(), apiProvider);

    // The details screen takes two presenters, so its injector needs both providers, and
    // taskHallProvider must exist before this line.
    this.detailsInjector = IncomeDetailsMembersInjector.create(presenterProvider, taskHallProvider);
  }

  @Override
  public IncomeIngotFragment injectIngot(IncomeIngotFragment fragment) {
    ingotFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public IncomeMoneyFragment injectMoney(IncomeMoneyFragment fragment) {
    moneyFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public CashOutActivity injectCashOut(CashOutActivity activity) {
    cashOutInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public IncomeDetailsActivity injectDetails(IncomeDetailsActivity activity) {
    detailsInjector.injectMembers(activity);
    return activity;
  }

  public static final class IncomeComponentBuilder {
    private AppComponent baseComponent;

    private IncomeComponentBuilder() {
    }

    public IncomeComponent build() {
      // Building without baseComponent fails here, not later inside ApiServiceProvider.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new IncomeComponentImpl(this);
    }

    public IncomeComponentBuilder baseComponent(AppComponent baseComponent) {
      // A null AppComponent is refused at once, so build never sees an explicitly set null.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      return provideApiService();
    }

    /**
     * Asks the base component for the API on every call and throws NullPointerException if it
     * returns null.
     */
    public XuetangApi provideApiService() {
      return Preconditions.checkNotNull(
          baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
