/*
 * Builds the object graph that injects UserPurchaseBookActivity. The builder takes the required
 * AppComponent; initialize chains an API provider into a presenter factory and that factory into
 * the activity's members injector; injectActivity runs the injector. Nothing is cached, so every
 * presenter lookup through the chain builds a new UserPurchaseBookPresenter, using the API service
 * fetched from the AppComponent at that moment.
 */
package com.selnovik.xuetang.buyRecord;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserPurchaseBookComponent implements UserPurchaseBookComponent {
  private Provider<XuetangApi> apiProvider;

  private Provider<UserPurchaseBookPresenter> presenterProvider;

  private MembersInjector<UserPurchaseBookActivity> injector;

  private DaggerUserPurchaseBookComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: presenterProvider needs apiProvider and injector needs presenterProvider,
   * so each must be assigned before the next is built.
   */
  private void initialize(final Builder builder) {
    this.apiProvider = new ApiServiceProvider(builder.baseComponent);

    this.presenterProvider =
        UserPurchaseBookPresenterFactory.create(
            MembersInjectors.<UserPurchaseBookPresenter>noOp(), apiProvider);

    this.injector =
        UserPurchaseBookActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public UserPurchaseBookActivity injectActivity(UserPurchaseBookActivity activity) {
    injector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public UserPurchaseBookComponent build() {
      // build refuses to run without setBaseComponent, because otherwise ApiServiceProvider would
      // hold a null AppComponent and fail only later, on get.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserPurchaseBookComponent(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      // A null argument is rejected here, so the check in build only catches a builder that was
      // never given a component.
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
      // A null API service from the AppComponent becomes an immediate NullPointerException with
      // this message instead of reaching the presenter.
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
