/*
 * Wires a BookShelfFragment to its presenter using Dagger. The Builder takes a required
 * AppComponent, and build() hands it to the constructor. The constructor's initialize() chains
 * three objects: a provider that reads the API service from AppComponent.getApiService(), a
 * presenter factory fed that provider, and a fragment injector fed the presenter factory. inject()
 * then sets the fragment's fields through that injector, so initialize() has to finish before any
 * inject call.
 */
package com.selnovik.xuetang.bookShelf;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerBookShelfComponent implements BookShelfComponent {
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<BookShelfPresenter> presenterProvider;

  private MembersInjector<BookShelfFragment> bookShelfFragmentMembersInjector;

  private DaggerBookShelfComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    this.presenterProvider =
        BookShelfPresenter_Factory.create(
            MembersInjectors.<BookShelfPresenter>noOp(), apiServiceProvider);

    this.bookShelfFragmentMembersInjector =
        BookShelfFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public BookShelfFragment inject(BookShelfFragment fragment) {
    bookShelfFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BookShelfComponent build() {
      // build() refuses to run without an AppComponent, because ApiServiceProvider reads the API
      // service from it on every get().
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookShelfComponent(this);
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
      // The lookup happens on each get() call rather than once at construction. A null service
      // from AppComponent fails here with a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
