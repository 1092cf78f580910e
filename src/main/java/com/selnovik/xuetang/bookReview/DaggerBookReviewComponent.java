/*
 * Wires the book review screens to an API service taken from the application component: the
 * builder takes that component, initialize chains an API provider into the presenter factory and
 * that factory into three activity injectors, and each inject method fills an activity's presenter
 * field and returns the same activity. Build succeeds only after appComponent has been supplied.
 */
package com.selnovik.xuetang.bookReview;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerBookReviewComponent implements BookReviewComponent {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private Provider<XuetangApi> apiServiceProvider;
  private Provider<BookReviewPresenter> presenterProvider;
  private MembersInjector<BookReviewListActivity> listActivityInjector;
  private MembersInjector<BookReviewReplyActivity> replyActivityInjector;
  private MembersInjector<BookReviewWriteActivity> writeActivityInjector;

  private DaggerBookReviewComponent(Builder builder) {
    assert assertionsOff || builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before the one that consumes it. Nothing is resolved here; the API
   * service and presenters are obtained only when an activity is injected.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.presenterProvider = BookReviewPresenter_Factory.create(
        MembersInjectors.<BookReviewPresenter>noOp(),
        apiServiceProvider);
    this.listActivityInjector = BookReviewListActivityMembersInjector.create(presenterProvider);
    this.replyActivityInjector = BookReviewReplyActivityMembersInjector.create(presenterProvider);
    this.writeActivityInjector = BookReviewWriteActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public BookReviewListActivity inject(BookReviewListActivity activity) {
    listActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public BookReviewReplyActivity inject(BookReviewReplyActivity activity) {
    replyActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public BookReviewWriteActivity inject(BookReviewWriteActivity activity) {
    writeActivityInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public BookReviewComponent build() {
      // Fails at build time rather than later inside ApiServiceProvider, which would otherwise
      // hold a null component.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookReviewComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here, so the check in build only catches the case where this
      // method was never called.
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
      return provideApiService();
    }

    /**
     * Asks the application component on every call and throws if it returns null, so a missing
     * service surfaces at injection time.
     */
    public XuetangApi provideApiService() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
