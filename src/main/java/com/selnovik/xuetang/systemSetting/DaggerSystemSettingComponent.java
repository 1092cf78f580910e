/*
 * Wires SystemSettingActivity to a presenter. The builder takes an AppComponent, initialize chains
 * an API provider into the presenter factory and that factory into the members injector, and
 * inject runs the injector on the activity. build throws unless appComponent(...) was called
 * first.
 */
package com.selnovik.xuetang.systemSetting;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new SystemSettingPresenter on each inject call, with XuetangApi taken from
 * AppComponent. No provider here caches its result.
 */
public final class DaggerSystemSettingComponent implements SystemSettingComponent {
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<SystemSettingPresenter> presenterProvider;

  private MembersInjector<SystemSettingActivity> membersInjector;

  private DaggerSystemSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // XuetangApi is looked up from AppComponent on each get, not when the component is built.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    // The no-op members injector means the presenter gets only its constructor argument, and none
    // of its fields are injected.
    this.presenterProvider =
        SystemSettingPresenterFactory.create(
            MembersInjectors.<SystemSettingPresenter>noOp(), apiServiceProvider);

    // The chain is set in dependency order: the injector needs presenterProvider, which needs
    // apiServiceProvider, so initialize assigns them in this sequence.
    this.membersInjector = SystemSettingMembersInjector.create(presenterProvider);
  }

  @Override
  public SystemSettingActivity inject(SystemSettingActivity activity) {
    membersInjector.injectMembers(activity);
    return activity;
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
  	private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
    	this.appComponent = appComponent;
    }

    @Override
    public XuetangApi get() {
      // If AppComponent returns null, this throws a NullPointerException with the given message,
      // so a presenter is never built around a null API.
      return Preconditions.checkNotNull(
        appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SystemSettingComponent build() {
      // Fails here, before any provider is made, when appComponent(...) was never called on this
      // builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemSettingComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
