/*
 * Dagger component implementation that wires the two search screens: the Builder takes an
 * AppComponent, initialize builds a provider chain from the API service to SearchPresenter, and
 * each inject method hands a presenter to a SearchActivity or SearchListActivity. The AppComponent
 * must be set on the Builder before build is called, otherwise build throws.
 */
package com.selnovik.xuetang.search;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  private Provider<SearchPresenter> presenterProvider;
  private MembersInjector<SearchActivity> activityInjector;
  private MembersInjector<SearchListActivity> listActivityInjector;
  private Provider<XuetangApi> apiServiceProvider;

  private DaggerSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Order matters: the presenter provider is built from apiServiceProvider, and both member
    // injectors are built from presenterProvider, so each one must exist before the next line uses
    // it.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.presenterProvider = SearchHelperFactory.create(MembersInjectors.<SearchPresenter>noOp(), apiServiceProvider);
    this.activityInjector = SearchActivityMembersInjector.create(presenterProvider);
    this.listActivityInjector = SearchListActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public SearchActivity inject(SearchActivity activity) {
    activityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SearchListActivity inject(SearchListActivity activity) {
    listActivityInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public SearchComponent build() {
      if (appComponent == null) {
        // A missing AppComponent is caught here with IllegalStateException instead of failing
        // later inside ApiServiceProvider.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once, so build never sees an explicitly nulled AppComponent.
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
      // The API service is fetched from AppComponent on every get call; a null result throws
      // NullPointerException with this message instead of reaching the presenter.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
