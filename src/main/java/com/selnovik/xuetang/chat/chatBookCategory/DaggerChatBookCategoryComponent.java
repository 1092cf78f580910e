/*
 * Builds the object graph for the category screen and for ChatFragment from an AppComponent.
 * Builder requires that component, initialize creates the providers once per component, and the
 * two inject methods run the matching members injectors. Every provider here is unscoped, so each
 * injection call constructs new presenters, while XuetangApi is fetched from AppComponent on every
 * get.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bookStore.ChatFragment;
import com.selnovik.xuetang.bookStore.ChatFragmentMembersInjector;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;
import com.selnovik.xuetang.chat.di.ClickLogPresenter_Factory;
import com.selnovik.xuetang.start.StartActivity;
import com.selnovik.xuetang.start.StartActivityMembersInjector;
import com.selnovik.xuetang.start.StartPresenter;
import com.selnovik.xuetang.start.StartPresenterFactory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatBookCategoryComponent implements ChatBookCategoryComponent {
  private Provider<XuetangApi> apiServiceProvider;
  private Provider<ChatBookCategoryPresenter> presenterProvider;
  private Provider<ClickLogPresenter> chatServiceProvider;
  private MembersInjector<ChatBookCategoryActivity> activityInjector;
  private Provider<StartPresenter> loginManagerProvider;
  private Provider<VisitorLoginPresenter> visitorLoginManagerProvider;
  private MembersInjector<StartActivity> startActivityInjector;
  private MembersInjector<ChatFragment> chatFragmentInjector;

  private DaggerChatBookCategoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because every factory below captures this provider; building them earlier
    // would hand them null.
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

    this.presenterProvider =
        ChatBookCategoryPresenter_Factory.create(MembersInjectors.<ChatBookCategoryPresenter>noOp(), apiServiceProvider);

    this.chatServiceProvider =
        ClickLogPresenter_Factory.create(MembersInjectors.<ClickLogPresenter>noOp(), apiServiceProvider);

    // The activity and ChatFragment injectors share presenterProvider and chatServiceProvider.
    // Because those providers create a new instance on each get, the two never share instances.
    this.activityInjector = ChatBookCategoryActivity_MembersInjector.create(presenterProvider, chatServiceProvider);

    this.loginManagerProvider =
        StartPresenterFactory.create(MembersInjectors.<StartPresenter>noOp(), apiServiceProvider);

    this.visitorLoginManagerProvider =
        VisitorLoginPresenterFactory.create(MembersInjectors.<VisitorLoginPresenter>noOp(), apiServiceProvider);

    this.startActivityInjector = StartActivityMembersInjector.create(loginManagerProvider, visitorLoginManagerProvider);

    this.chatFragmentInjector = ChatFragmentMembersInjector.create(presenterProvider, chatServiceProvider);
  }

  @Override
  public ChatBookCategoryActivity injectActivity(ChatBookCategoryActivity activity) {
    activityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ChatFragment injectChatFragment(ChatFragment fragment){
    chatFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {
    }

    public ChatBookCategoryComponent build() {
      // baseComponent has no default, so build fails with IllegalStateException unless
      // baseComponent was called first.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatBookCategoryComponent(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      // A null argument is rejected here with a NullPointerException rather than later in build.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApiService to a Provider without caching, so each get asks the app
   * component again.
   */
  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // A null service from the app component throws a NullPointerException with this message
      // instead of reaching a presenter.
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
