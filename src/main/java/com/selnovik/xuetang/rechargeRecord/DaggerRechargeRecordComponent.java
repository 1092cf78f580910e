/*
 * Wires the recharge-record screen's dependency graph on top of an AppComponent. The Builder
 * requires an AppComponent before build. The constructor then chains three objects: a provider
 * that reads the API service from the AppComponent, a presenter factory fed by that provider, and
 * an activity injector fed by the factory. inject hands the activity to that injector and returns
 * the same instance.
 */
package com.selnovik.xuetang.rechargeRecord;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRechargeRecordComponent implements RechargeRecordComponent {
  private Provider<XuetangApi> xuetangApiProvider;
  private Provider<RoleManagePresenter> roleManagePresenterProvider;
  private MembersInjector<RechargeRecordActivity>
  rechargeRecordActivityMembersInjector;
  private DaggerRechargeRecordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }
  /**
   * Order matters here: each object is created from the field assigned just before it, so
   * reordering would pass a still-null field into the next create call.
   */
  private void initialize(final Builder builder) {
    this.xuetangApiProvider =
        new com_selnovik_xuetang_base_AppComponent_getApiService(builder.appComponent);
    this.roleManagePresenterProvider =
        ComponentBuilderFactory.create(MembersInjectors.<RoleManagePresenter>noOp(), xuetangApiProvider);
    this.rechargeRecordActivityMembersInjector =
            DaggerActivityComponent.create(roleManagePresenterProvider);

  }

  @Override
  public RechargeRecordActivity inject(RechargeRecordActivity activity) {
    rechargeRecordActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  private static class com_selnovik_xuetang_base_AppComponent_getApiService implements Provider<XuetangApi> {
    private final AppComponent appComponent;

    com_selnovik_xuetang_base_AppComponent_getApiService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public XuetangApi get() {
      // The API service is read from the AppComponent on every get rather than once. A null result
      // throws here instead of reaching the presenter constructor.
      return Preconditions.checkNotNull(
          appComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public RechargeRecordComponent build() {
      // Calling build without first setting appComponent fails here, with the AppComponent class
      // name in the message.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRechargeRecordComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
