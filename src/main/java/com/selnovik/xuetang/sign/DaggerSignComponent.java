/*
 * Wires the sign screen. A Builder takes the AppComponent, and initialize chains three objects: an
 * XuetangApi provider feeds the SignPresenter factory, which feeds the SignActivity injector.
 * injectActivity runs that injector on the given activity. The presenter provider is the factory
 * itself, so each injected activity receives a newly built SignPresenter.
 */
package com.selnovik.xuetang.sign;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignComponent implements SignComponent {
  private MembersInjector<SignActivity> signActivityInjector;
  private Provider<SignPresenter> presenterProvider;
  private Provider<XuetangApi> apiServiceProvider;

  private DaggerSignComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each object is built from the field set on the line before it;
   * reordering the lines would pass a null field onward.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);
    this.presenterProvider = SignPresenterFactory.create(MembersInjectors.<SignPresenter>noOp(), this.apiServiceProvider);
    this.signActivityInjector = SignActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public SignActivity injectActivity(SignActivity activity) {
    signActivityInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public SignComponent build() {
      if (baseComponent == null) {
        // Reached when baseComponent(...) was never called. A null argument to that setter is
        // already rejected by checkNotNull.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignComponent(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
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
      // The AppComponent is asked again on every get, so the current getApiService result is used
      // each time; a null result throws NullPointerException with this message.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
