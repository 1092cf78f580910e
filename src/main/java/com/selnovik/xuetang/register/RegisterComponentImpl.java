/*
 * Wires RegisterActivity's dependencies. The builder takes an AppComponent, and initialize chains
 * three providers: an API provider that reads from it, the RegisterPresenter factory that uses
 * that API, and the activity's members injector that uses the factory. inject runs this chain on
 * an activity. setBaseComponent must be called before build, or build throws
 * IllegalStateException.
 */
package com.selnovik.xuetang.register;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RegisterComponentImpl implements RegisterComponent {
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<RegisterPresenter> presenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private RegisterComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The API service is fetched from the app component on each get, not captured once here.
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

    // The presenter gets no member injection beyond its constructor argument. The factory is
    // unscoped, so each inject creates a new presenter.
    this.presenterProvider = RegisterPresenter_Factory.create(
        MembersInjectors.<RegisterPresenter>noOp(), apiServiceProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public RegisterActivity inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
    // Returns the same activity it received, now with presenter set.
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public RegisterComponent build() {
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegisterComponentImpl(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      // A null component is rejected here, so the check in build only catches a builder that was
      // never given one.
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
      // A null API service from the app component fails here with this message instead of reaching
      // the presenter.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
