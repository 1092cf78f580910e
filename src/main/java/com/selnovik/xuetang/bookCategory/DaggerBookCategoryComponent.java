/*
 * Wires injection for BookCategoryListActivity. The Builder takes an AppComponent, and initialize
 * chains an API provider into the presenter factory and the factory into the activity members
 * injector. inject runs that injector on the given activity and returns the same activity.
 * baseComponent must be set before build is called.
 */
package com.selnovik.xuetang.bookCategory;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookCategoryComponent implements BookCategoryListComponent {
  private Provider<XuetangApi> apiServiceProvider;
  private Provider<BookCategoryPresenter> presenterProvider;
  private MembersInjector<BookCategoryListActivity> membersInjector;

  private DaggerBookCategoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each provider is passed into the next; reordering would pass a
   * still-null provider forward.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);
    this.presenterProvider =
        BookCategoryPresenter_Factory.create(MembersInjectors.<BookCategoryPresenter>noOp(), apiServiceProvider);
    this.membersInjector =
        BookCategoryListActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public BookCategoryListActivity inject(BookCategoryListActivity activity) {
    membersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public BookCategoryListComponent build() {
      // Calling build without first setting baseComponent throws an IllegalStateException that
      // names AppComponent.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookCategoryComponent(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      // Null is rejected here, so the check in build only catches a baseComponent call that never
      // happened.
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
      // Asks the AppComponent on every get call, and throws if it returns null.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
