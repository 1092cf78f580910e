/*
 * Implements WithdrawComponent with Dagger wiring. The Builder takes an AppComponent, and
 * initialize builds an API provider on it and wraps that in a presenter provider. That one
 * presenter provider is handed to a members injector for each activity that holds a presenter.
 * Each inject method runs its injector on the given activity and returns the same activity. build
 * must follow setAppComponent or it throws.
 */
package com.selnovik.xuetang.withdraw;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawComponent implements WithdrawComponent {
  private Provider<XuetangApi> apiProvider;

  private Provider<WithdrawPresenter> presenterProvider;

  private MembersInjector<WithdrawListActivity> withdrawListInjector;

  private MembersInjector<WithdrawDetailActivity> withdrawDetailInjector;

  private MembersInjector<WithdrawConfirmActivity> withdrawConfirmInjector;

  private MembersInjector<WithdrawRecordListActivity> withdrawRecordListInjector;

  private MembersInjector<ConfirmPhoneNumActivity> confirmPhoneNumInjector;

  /**
   * Reached only through Builder.build, which has already checked that appComponent is set.
   */
  private DaggerWithdrawComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: apiProvider must exist before the presenter provider that takes it, and that
   * provider must exist before the five injectors that share it.
   */
  private void initialize(final Builder builder) {  
    this.apiProvider = new ApiProvider(builder.appComponent);
    // The no-op members injector leaves the presenter without field injection after construction,
    // so the API provider is its only input.
    this.presenterProvider = WithdrawPresenterFactory.create(MembersInjectors.<WithdrawPresenter>noOp(), apiProvider);
    this.withdrawListInjector =
        WithdrawListActivityMembersInjector.create(presenterProvider);
    this.withdrawDetailInjector =
        WithdrawDetailActivityMembersInjector.create(presenterProvider);
    this.withdrawConfirmInjector =
        WithdrawConfirmActivityMembersInjector.create(presenterProvider);
    this.withdrawRecordListInjector =
        WithdrawRecordListActivityMembersInjector.create(presenterProvider);
    this.confirmPhoneNumInjector =
        ConfirmPhoneNumActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public WithdrawListActivity injectWithdrawListActivity(WithdrawListActivity activity) {
    withdrawListInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WithdrawDetailActivity injectWithdrawDetailActivity(WithdrawDetailActivity activity) {
    withdrawDetailInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WithdrawConfirmActivity injectWithdrawConfirmActivity(WithdrawConfirmActivity activity) {
    withdrawConfirmInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WithdrawRecordListActivity injectWithdrawRecordListActivity(
      WithdrawRecordListActivity activity) {
    withdrawRecordListInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WithdrawRecordDetailActivity injectWithdrawRecordDetailActivity(
      WithdrawRecordDetailActivity activity) {
    // No injector field is kept for this activity, and the no-op injector leaves every field of it
    // untouched.
    MembersInjectors.<WithdrawRecordDetailActivity>noOp().injectMembers(activity);
    return activity;
  }

  @Override
  public ConfirmPhoneNumActivity injectConfirmPhoneNumActivity(ConfirmPhoneNumActivity activity) {
    confirmPhoneNumInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Defers the lookup: getApiService on the parent component is called on every get, not at
   * construction. A null result throws NullPointerException with the given message.
   */
  private static class ApiProvider implements Provider<XuetangApi>{
    private final AppComponent baseComponent;
  
    ApiProvider(AppComponent baseComponent) {  
      this.baseComponent = baseComponent;
    }
  
    @Override
    public XuetangApi get() {  
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {
    }
  
    public WithdrawComponent build() {  
      // This is the only missing-dependency check, so build without setAppComponent throws
      // IllegalStateException naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawComponent(this);
    }
  
    public Builder setAppComponent(AppComponent appComponent) {  
      // A null argument is rejected here, at set time, rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
