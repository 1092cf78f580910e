/*
 * Dagger component for the ranking screen. It turns an AppComponent into an API provider, feeds
 * that into the RankingPresenter factory, and shares the resulting presenter provider between the
 * activity and fragment injectors. builder().module(appComponent) must run before build().
 */
package com.selnovik.xuetang.ranking;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerRankingComponent implements RankingComponent {
  private Provider<XuetangApi> apiProvider;

  private Provider<RankingPresenter> presenterProvider;

  private MembersInjector<BookRankingActivity> bookRankingMembersInjector;
  private MembersInjector<TypeFragment> typeFragmentMembersInjector;
  
  private DaggerRankingComponent(RankingComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static RankingComponentBuilder builder() {  
    return new RankingComponentBuilder();
  }

  private void initialize(final RankingComponentBuilder builder) {  
    // Each get() asks the AppComponent for its API service again, rather than storing one.
    this.apiProvider = new ApiServiceProvider(builder.module);

    // noOp: the presenter has no fields of its own to inject, only the constructor argument.
    this.presenterProvider = RankingPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);

    this.bookRankingMembersInjector =
        BookRankingActivityMembersInjector.create(presenterProvider);

    this.typeFragmentMembersInjector =
        TypeFragment_MembersInjector.create(presenterProvider);
  }

  /**
   * Returns the argument so callers can chain.
   */
  @Override
  public BookRankingActivity injectBookRankingActivity(BookRankingActivity activity) {  
    bookRankingMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public TypeFragment injectTypeFragment(TypeFragment fragment) {  
    typeFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent activityModule;

    ApiServiceProvider(AppComponent activityModule) {  
      this.activityModule = activityModule;
    }

    @Override
    public XuetangApi get() {  
      return provideApi();
    }

    public XuetangApi provideApi() {
      // A null from the AppComponent raises a NullPointerException with this message, rather than
      // reaching the presenter.
      return Preconditions.checkNotNull(activityModule.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class RankingComponentBuilder {
    private AppComponent module;
    
    private RankingComponentBuilder() {
    }
    
    public RankingComponent build() {  
      // Calling build() without module() fails with IllegalStateException.
      if (module == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRankingComponent(this);
    }
    
    public RankingComponentBuilder module(AppComponent module) {  
      // module(null) throws NullPointerException right away.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
