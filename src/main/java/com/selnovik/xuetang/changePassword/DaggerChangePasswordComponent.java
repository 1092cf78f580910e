/*
 * Builds the change-password injector from an AppComponent. The Builder requires that component:
 * setBaseComponent rejects null, and build throws IllegalStateException if it was never set.
 * initialize chains the providers in order. The API service comes from the app component, the
 * presenter factory uses it with a no-op members injector, and the activity injector uses the
 * presenter factory.
 */
package com.selnovik.xuetang.changePassword;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  private Provider<XuetangApi> apiServiceProvider;
  private Provider<ChangePasswordPresenter> presenterProvider;
  private MembersInjector<ChangePasswordActivity> membersInjector;

  private DaggerChangePasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.apiServiceProvider =
        new ApiServiceProvider(builder.baseComponent);
    // No scoping is applied, so every inject call builds a fresh presenter.
    this.presenterProvider =
        ChangePasswordPresenterFactory.create(
            MembersInjectors.<ChangePasswordPresenter>noOp(), apiServiceProvider);
    this.membersInjector =
        ChangePasswordActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public ChangePasswordActivity inject(ChangePasswordActivity activity) {
    // Returns the same activity it was given, after its presenter field has been set.
    membersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public ChangePasswordComponent build() {
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent component;

    ApiServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public XuetangApi get() {
      return Preconditions.checkNotNull(
          this.component.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
