/*
 * Builds the dependency graph that fills FansFragment's presenter field with a BookPinkPresenter
 * created from the API service of the given AppComponent. A caller gets a builder, sets a non-null
 * AppComponent and calls build. build wires the providers once in initialize. inject then runs the
 * members injector on the fragment and returns the same instance.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerFansComponent implements FansComponent {
  private Provider<BookPinkPresenter> presenterProvider;

  private MembersInjector<FansFragment> fansFragmentInjector;

  private Provider<XuetangApi> apiProvider;

  private DaggerFansComponent(FansComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static FansComponentBuilder builder() {
    return new FansComponentBuilder();
  }

  /**
   * The API provider must exist before the presenter factory, and the presenter provider before
   * the injector, because each is passed to the next when it is created.
   */
  private void initialize(final FansComponentBuilder builder) {

    this.apiProvider = new FansApiProvider(builder.appComponent);

    this.presenterProvider =
        BookPinkPresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    this.fansFragmentInjector =
        FansFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public FansFragment inject(FansFragment fansFragment) {
    fansFragmentInjector.injectMembers(fansFragment);
    return fansFragment;
  }

  public static final class FansComponentBuilder {
    private AppComponent appComponent;

    private FansComponentBuilder() {}

    public FansComponent build() {
      // Fails fast when no AppComponent was set, so a half-wired component is never returned.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFansComponent(this);
    }

    public FansComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class FansApiProvider implements Provider<XuetangApi> {
    private final AppComponent appComponent;

    FansApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public XuetangApi get() {
      // Looks up the service on every get, and throws NullPointerException with this message if
      // AppComponent returns null.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
