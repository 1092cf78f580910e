/*
 * Builds the object graph for the recently-read screens. An AppComponent supplied through the
 * Builder yields the API service, which feeds a presenter factory, which in turn backs one members
 * injector per screen type. build() must come after appComponent(...), or it throws
 * IllegalStateException. Each inject method fills the target's presenter field and returns the
 * same instance so calls can be chained. presenterProvider is a plain factory that caches nothing,
 * so every injection creates a fresh RecentlyReadPresenter and an activity and its fragments do
 * not share one.
 */
package com.selnovik.xuetang.recentlyRead;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bookShelf.RecentlyReadFragment;
import com.selnovik.xuetang.bookShelf.RecentlyReadFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecentlyReadComponent implements RecentlyReadComponent {
  /**
   * Delegates to the AppComponent on each get() call and keeps no copy of the service.
   */
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<RecentlyReadPresenter> presenterProvider;

  private MembersInjector<RecentlyReadActivity> activityMembersInjector;

  private MembersInjector<RecentlyReadBookFragment> bookFragmentMembersInjector;

  private MembersInjector<RecentlyTalkFragment> talkFragmentMembersInjector;

  private MembersInjector<RecentlyReadFragment> readFragmentMembersInjector;

  private DaggerRecentlyReadComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring order matters: the API provider must exist before the presenter factory that reads it,
   * and the factory must exist before the four injectors that share it.
   */
  private void initialize(final Builder builder) {

    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    // With the no-op injector, the presenter gets no field injection after construction; only its
    // constructor argument is supplied.
    this.presenterProvider =
        RecentlyReadPresenterFactory.create(
            MembersInjectors.<RecentlyReadPresenter>noOp(),
            apiServiceProvider);

    this.activityMembersInjector = RecentlyReadActivityMembersInjector.create(presenterProvider);

    this.bookFragmentMembersInjector =
        RecentlyReadBookFragmentMembersInjector.create(presenterProvider);

    this.talkFragmentMembersInjector =
        RecentlyTalkFragmentMembersInjector.create(presenterProvider);

    this.readFragmentMembersInjector = RecentlyReadFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public RecentlyReadActivity injectActivity(RecentlyReadActivity activity) {
    activityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public RecentlyReadBookFragment injectBookFragment(RecentlyReadBookFragment fragment) {
    bookFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public RecentlyTalkFragment injectTalkFragment(RecentlyTalkFragment fragment) {
    talkFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public RecentlyReadFragment injectReadFragment(RecentlyReadFragment fragment) {
    readFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast when appComponent(...) was never called, so a component cannot be built without
     * its dependency.
     */
    public RecentlyReadComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecentlyReadComponent(this);
    }

    /**
     * Null is rejected here by checkNotNull, so the check in build() only catches the case where
     * this was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApiService() to a Provider and turns a null return from the component
   * into a NullPointerException with an explanatory message.
   */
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
