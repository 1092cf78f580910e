/*
 * Builds the object graph for BookSpecialDetailActivity. The Builder requires an AppComponent.
 * initialize() then links a provider that reads the API service from it, a presenter factory using
 * that provider, and an activity injector using that factory. inject() runs the injector, setting
 * the activity's presenter, and returns the same activity so the call can be chained.
 */
package com.selnovik.xuetang.bookSpecial;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerBookSpecialDetailComponent implements BookSpecialDetailComponent {
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<BookSpecialDetailPresenter> presenterProvider;

  private MembersInjector<BookSpecialDetailActivity> bookSpecialDetailActivityMembersInjector;

  private DaggerBookSpecialDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Everything in this component reaches the API service only through this provider, which asks
    // AppComponent on each get().
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    // noOp means the presenter gets no field injection beyond its constructor argument.
    this.presenterProvider =
        BookSpecialDetailPresenter_Factory.create(
            MembersInjectors.<BookSpecialDetailPresenter>noOp(), apiServiceProvider);

    this.bookSpecialDetailActivityMembersInjector =
        BookSpecialDetailActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public BookSpecialDetailActivity inject(BookSpecialDetailActivity activity) {
    bookSpecialDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BookSpecialDetailComponent build() {
      // An unset AppComponent fails here rather than later inside ApiServiceProvider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookSpecialDetailComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public XuetangApi get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
