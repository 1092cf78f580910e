/*
 * Builds the dependency graph for the deposit screen. Both presenters share one API source, which
 * is read from the AppComponent passed to the Builder. initialize chains ApiProvider into the two
 * presenter factories, then feeds those providers into the members injector. inject hands the
 * activity to that injector and returns the same instance.
 */
package com.selnovik.xuetang.deposit;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDepositComponent implements DepositComponent {
  private Provider<XuetangApi> apiProvider;

  private MembersInjector<DepositActivity> injector;

  private Provider<DepositPresenter> presenterProvider;

  private Provider<WelfareCenterPresenter> welfareCenterProvider;

  private DaggerDepositComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The API is looked up from the AppComponent on every get() instead of being held, and both
    // presenter factories share this one provider.
    this.apiProvider = new ApiProvider(builder.activityComponent);

    this.presenterProvider =
            DepositPresenterFactory.create(
                    MembersInjectors.noOp(), apiProvider);

    this.welfareCenterProvider =
            WelfareCenterPresenterFactory.create(
                    MembersInjectors.noOp(), apiProvider);

    // This has to come last because the injector takes the two presenter providers built just
    // above.
    this.injector =
            DepositActivityMembersInjector.create(presenterProvider, welfareCenterProvider);
  }

  @Override
  public DepositActivity inject(DepositActivity activity) {
    injector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent activityComponent;

    private Builder() {}

    public DepositComponent build() {
      // Leaving activityComponent unset fails here with IllegalStateException. Passing null to the
      // setter is rejected earlier by checkNotNull.
      if (activityComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepositComponent(this);
    }

    public Builder activityComponent(AppComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  private static class ApiProvider implements Provider<XuetangApi> {
    private final AppComponent activityComponent;

    ApiProvider(AppComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public XuetangApi get() {
      // A null from getApiService becomes a NullPointerException with this message, so null never
      // reaches a presenter.
      return Preconditions.checkNotNull(
              activityComponent.getApiService(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
