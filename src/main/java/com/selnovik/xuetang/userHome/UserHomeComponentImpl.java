/*
 * Builds the injection graph for the user-home screen on top of an AppComponent. The builder must
 * receive a non-null AppComponent before build. initialize then chains an API provider that reads
 * from that component into a presenter factory, and the factory into the activity's members
 * injector. inject runs that chain and returns the same activity.
 */
package com.selnovik.xuetang.userHome;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHomeComponentImpl implements UserHomeComponent {
  private Provider<XuetangApi> apiClientProvider;
  private Provider<UserHomePresenter> presenterProvider;
  private MembersInjector<UserHomeActivity> injector;

  private UserHomeComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The API client is fetched from the AppComponent on every get; this provider does not keep
    // it.
    this.apiClientProvider = new ApiClientProvider(builder.baseComponent);

    // The presenter has no injected fields, so a no-op members injector is passed.
    this.presenterProvider =
        UserHomePresenterFactory.create(MembersInjectors.<UserHomePresenter>noOp(), apiClientProvider);

    this.injector = UserHomeActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public UserHomeActivity inject(UserHomeActivity activity) {
    injector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public UserHomeComponent build() {
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserHomeComponentImpl(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiClientProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiClientProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // A null API service from the AppComponent fails here with NullPointerException instead of
      // reaching the presenter.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
