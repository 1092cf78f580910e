/*
 * Builds the chat screens' injectors once, in initialize, and then fills each screen's @Inject
 * presenters when inject is called with it. One ApiServiceProvider wraps the AppComponent given to
 * the Builder, and every presenter factory reads the api service through it. The category and
 * click-log providers are shared by the fragment and activity injectors that need them. A
 * component can only be had through builder(), then initialize(appComponent), then build(), in
 * that order.
 */
package com.selnovik.xuetang.chat.di;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bookStore.ChatFragment;
import com.selnovik.xuetang.bookStore.ChatFragmentMembersInjector;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryActivity;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryActivity_MembersInjector;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryPresenter;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryPresenter_Factory;
import com.selnovik.xuetang.chat.myCreation.MyCreationActivity;
import com.selnovik.xuetang.chat.myCreation.MyCreationActivityMembersInjector;
import com.selnovik.xuetang.chat.myCreation.MyCreationPresenter;
import com.selnovik.xuetang.chat.myCreation.MyCreationPresenterFactory;
import com.selnovik.xuetang.chat.roleManage.RoleManageActivity;
import com.selnovik.xuetang.chat.roleManage.RoleManageMembersInjector;
import com.selnovik.xuetang.chat.roleManage.RoleManagePresenter;
import com.selnovik.xuetang.chat.roleManage.RoleManagePresenter_Factory;
import com.selnovik.xuetang.main.MainActivityMembersInjector;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.main.MainPresenter;
import com.selnovik.xuetang.main.MainPresenterFactory;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ChatComponent. Every presenter is built on AppComponent's api service, with no caching,
 * so each injection gets new presenters.
 */
public final class DaggerChatComponent implements ChatComponent {
  /**
   * Each injector is set once, in initialize from the constructor, and is only read afterwards by
   * the matching inject method.
   */
  private MembersInjector<ChatFragment> chatFragmentInjector;
  private MembersInjector<ChatBookCategoryActivity> chatBookCategoryInjector;
  private MembersInjector<MyCreationActivity> myCreationInjector;
  private MembersInjector<RoleManageActivity> roleManageInjector;
  private MembersInjector<MainActivityNew> mainActivityInjector;

  private DaggerChatComponent(Builder builder) {
    // This assert runs only with Java assertions enabled; build() is the sole caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Every provider below is built on this one instance, so all presenters reach the api service
    // through the same AppComponent.
    Provider<XuetangApi> apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    // The noOp members injector leaves the new presenter as its constructor made it, with nothing
    // more to inject.
    Provider<ClickLogPresenter> clickLogProvider =
        ClickLogPresenter_Factory.create(MembersInjectors.<ClickLogPresenter>noOp(), apiServiceProvider);
    Provider<ChatBookCategoryPresenter> categoryProvider =
        ChatBookCategoryPresenter_Factory.create(MembersInjectors.<ChatBookCategoryPresenter>noOp(), apiServiceProvider);
    // The fragment and ChatBookCategoryActivity take the same categoryProvider and
    // clickLogProvider objects, but those factories build anew on each get, so the two screens
    // still receive separate presenters.
    this.chatFragmentInjector = ChatFragmentMembersInjector.create(categoryProvider, clickLogProvider);
    this.chatBookCategoryInjector =
        ChatBookCategoryActivity_MembersInjector.create(categoryProvider, clickLogProvider);
    this.myCreationInjector = MyCreationActivityMembersInjector.create(
        MyCreationPresenterFactory.create(MembersInjectors.<MyCreationPresenter>noOp(), apiServiceProvider),
        clickLogProvider);
    this.roleManageInjector = RoleManageMembersInjector.create(
        RoleManagePresenter_Factory.create(MembersInjectors.<RoleManagePresenter>noOp(), apiServiceProvider),
        clickLogProvider);
    // MainActivityNew is the one target here without a click-log presenter; it gets welfare-center
    // and main presenters instead.
    this.mainActivityInjector = MainActivityMembersInjector.create(
        WelfareCenterPresenterFactory.create(MembersInjectors.<WelfareCenterPresenter>noOp(), apiServiceProvider),
        MainPresenterFactory.create(MembersInjectors.<MainPresenter>noOp(), apiServiceProvider));
  }

  @Override
  public void inject(ChatFragment fragment) {
    chatFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChatBookCategoryActivity activity) {
    chatBookCategoryInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyCreationActivity activity) {
    myCreationInjector.injectMembers(activity);
  }

  @Override
  public void inject(RoleManageActivity activity) {
    roleManageInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivityNew activity) {
    mainActivityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ChatComponent build() {
      // Calling build() before initialize throws IllegalStateException naming AppComponent's
      // canonical class name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    public Builder initialize(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once on a null AppComponent, so a null is
      // rejected here rather than later in build.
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
      // getApiService is called on every get, not once, and a null from it becomes a
      // NullPointerException with this message instead of a null presenter argument.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
