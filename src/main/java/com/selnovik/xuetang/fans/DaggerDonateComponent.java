/*
 * Builds the dependency graph that fills the presenter field of DonateFragment and
 * DonateListActivity. A caller gets a builder, must give it an AppComponent, and then calls build.
 * build runs initialize once to chain the providers: the API provider reads the service from
 * AppComponent, the presenter factory wraps that provider, and both members injectors share the
 * resulting presenter provider. Each inject method runs its injector on the object passed in and
 * returns that same object.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerDonateComponent implements DonateComponent {
  /**
   * Both members injectors use this one provider, so the fragment and the activity get their
   * presenters from the same factory.
   */
  private Provider<DonatePresenter> presenterProvider;

  private MembersInjector<DonateFragment> donateFragmentInjector;

  private MembersInjector<DonateListActivity> donateListActivityInjector;

  private Provider<XuetangApi> apiProvider;

  private DaggerDonateComponent(DonateComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DonateComponentBuilder builder() {
    return new DonateComponentBuilder();
  }

  /**
   * Each provider is handed to the next one when it is created. If these steps were reordered, a
   * factory would receive a field that is still null.
   */
  private void initialize(final DonateComponentBuilder builder) {

    this.apiProvider = new DonateApiProvider(builder.appComponent);

    this.presenterProvider =
        DonatePresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    this.donateFragmentInjector =
        DonateFragmentMembersInjector.create(presenterProvider);

    this.donateListActivityInjector =
        DonateListActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public DonateFragment injectDonateFragment(DonateFragment donateFragment) {
    donateFragmentInjector.injectMembers(donateFragment);
    return donateFragment;
  }

  @Override
  public DonateListActivity injectDonateListActivity(DonateListActivity donateListActivity) {
    donateListActivityInjector.injectMembers(donateListActivity);
    return donateListActivity;
  }

  public static final class DonateComponentBuilder {
    private AppComponent appComponent;

    private DonateComponentBuilder() {}

    public DonateComponent build() {
      // build throws IllegalStateException when setAppComponent was never called, so the graph is
      // never built without its only dependency. setAppComponent itself rejects null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDonateComponent(this);
    }

    public DonateComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class DonateApiProvider implements Provider<XuetangApi> {
    private final AppComponent appComponent;

    DonateApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public XuetangApi get() {
      // Asks AppComponent for the service on every get, and turns a null result into a
      // NullPointerException that carries this message.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
