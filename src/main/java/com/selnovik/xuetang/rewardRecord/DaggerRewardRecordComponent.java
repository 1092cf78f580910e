/*
 * Builds the reward-record dependency graph from an AppComponent. The builder requires that
 * component, and initialize chains three objects: an API provider that reads the service from it,
 * a presenter factory fed by that provider, and an activity injector fed by the factory. Calling
 * inject fills the activity's presenter field, and nothing caches the presenter, so each injection
 * gets a new one.
 */
package com.selnovik.xuetang.rewardRecord;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRewardRecordComponent implements RewardRecordComponent {
  private Provider<XuetangApi> apiComponentProvider;
  private Provider<RewardRecordPresenter> presenterProvider;
  private MembersInjector<RewardRecordActivity> rewardRecordActivityMembersInjector;

  private DaggerRewardRecordComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }
  
  private void initialize(final Builder builder) {  
    // The API service is read from the AppComponent on every get, not once here.
    this.apiComponentProvider = new ApiProvider(builder.appComponent);
    this.presenterProvider =
        RewardRecordPresenter_Factory.create(
            MembersInjectors.<RewardRecordPresenter>noOp(), apiComponentProvider);
    this.rewardRecordActivityMembersInjector =
        RewardRecordActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public RewardRecordActivity inject(RewardRecordActivity activity) {  
    rewardRecordActivityMembersInjector.injectMembers(activity);
    return activity;
  }
  
  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Fails fast when appComponent was never set, so initialize never sees a null dependency.
     */
    public RewardRecordComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRewardRecordComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApiProvider implements Provider<XuetangApi> {
    private final AppComponent appComponent;

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public XuetangApi get() {  
      // If the AppComponent returns a null service, the error is thrown here at injection time
      // rather than later inside the presenter.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
