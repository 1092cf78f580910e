/*
 * Dagger component that injects ForgetPasswordActivity, taking the API client from a required
 * AppComponent. initialize wires a chain: ApiClientProvider reads getApiService from the
 * AppComponent, the presenter factory wraps that provider, and the members injector uses the
 * factory, so each inject call creates a fresh presenter.
 */
package com.selnovik.xuetang.forgetPassword;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
  /**
   * Always true, so the constructor never throws AssertionError and always calls initialize.
   */
  private static final boolean assertionsOff = true;
  private Provider<XuetangApi> apiClientProvider;
  private Provider<ForgetPasswordPresenter> presenterProvider;
  private MembersInjector<ForgetPasswordActivity> membersInjector;

  private DaggerForgetPasswordComponent(Builder builder) {
    if (assertionsOff || builder != null) {
      initialize(builder);
    } else {
      throw new AssertionError();
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.apiClientProvider = new ApiClientProvider(builder.baseComponent);
    this.presenterProvider =
        ForgetPasswordPresenterFactory.create(MembersInjectors.<ForgetPasswordPresenter>noOp(), apiClientProvider);
    this.membersInjector =
        ForgetPasswordActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public ForgetPasswordActivity inject(ForgetPasswordActivity activity) {
    membersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public ForgetPasswordComponent build() {
      // build refuses to run without an AppComponent and throws IllegalStateException; passing
      // null to baseComponent fails earlier, in checkNotNull.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgetPasswordComponent(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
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
      // Read on every get and not cached; a null API service makes checkNotNull throw with the
      // given message.
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
