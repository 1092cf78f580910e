/*
 * Wires the news screens' dependencies. A builder takes the AppComponent, and the constructor
 * builds an API provider over it, a presenter provider over that, and one members injector per
 * screen, all sharing the presenter provider. Each inject method delegates to its injector and
 * returns the activity. setAppComponent must be called before build, or build throws.
 */
package com.selnovik.xuetang.news;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsComponentImpl implements NewsComponent {
  private Provider<NewsPresenter> presenterProvider;

  private MembersInjector<NewsDetailActivity> detailInjector;

  private MembersInjector<NewsCommentListActivity> commentListInjector;

  private MembersInjector<NewsCollectionListActivity> collectionListInjector;

  private MembersInjector<NewsVideoActivity> videoInjector;

  private Provider<XuetangApi> apiProvider;

  /**
   * initialize runs once here, so every provider and injector field is set before any inject
   * method can be reached.
   */
  private NewsComponentImpl(NewsComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static NewsComponentBuilder builder() {
    return new NewsComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NewsComponentBuilder builder) {

    // The API service is fetched from the AppComponent on each get rather than captured now, so
    // this line does not call the AppComponent.
    this.apiProvider = new ApiServiceProvider(builder.appComponent);

    // The no-op members injector means the presenter receives no field injection after
    // construction; the API provider is its only input.
    this.presenterProvider =
        NewsPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    // All four injectors share this one presenterProvider, so each screen gets its presenter the
    // same way.
    this.detailInjector =
        NewsDetailMembersInjector.create(presenterProvider);
    this.commentListInjector =
        NewsCommentListMembersInjector.create(presenterProvider);
    this.collectionListInjector =
        NewsCollectionListMembersInjector.create(presenterProvider);
    this.videoInjector =
        NewsVideoMembersInjector.create(presenterProvider);
  }

  @Override
  public NewsDetailActivity injectNewsDetail(NewsDetailActivity activity) {
    detailInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public NewsCommentListActivity injectNewsCommentList(NewsCommentListActivity activity) {
    commentListInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public NewsCollectionListActivity injectNewsCollectionList(NewsCollectionListActivity activity) {
    collectionListInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public NewsVideoActivity injectNewsVideo(NewsVideoActivity activity) {
    videoInjector.injectMembers(activity);
    return activity;
  }

  public static final class NewsComponentBuilder {
    private AppComponent appComponent;

    private NewsComponentBuilder() {}

    /**
     * Fails fast with an IllegalStateException naming AppComponent, instead of failing later when
     * the API provider is first used.
     */
    public NewsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NewsComponentImpl(this);
    }

    public NewsComponentBuilder setAppComponent(AppComponent appComponent) {
      // checkNotNull throws on a null argument at once, so a null never gets stored for build to
      // see.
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
      // Throws NullPointerException with this message if the AppComponent returns null, so the
      // presenter factory never receives a null API.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
