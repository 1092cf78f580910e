/*
 * Builds the dependency graph for ChatBookDirectoryActivity from an AppComponent. The builder
 * requires a non-null base component before build. initialize creates one API provider and shares
 * it among three presenter factories, then combines those factories into the activity's members
 * injector. injectActivity runs that injector on the activity and returns it, so the directory,
 * share and visitor-login presenters are filled in one call.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenterFactory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class ChatBookDirectoryComponentImpl implements ChatBookDirectoryComponent {
  /**
   * Shared by all three presenter factories, so every presenter gets its client from the same base
   * component.
   */
  private Provider<XuetangApi> apiClientProvider;

  private Provider<ChatBookDirectoryPresenter> presenterProvider;
  private Provider<ChatBookSharePresenter> chatBookSharePresenterProvider;
  private Provider<VisitorLoginPresenter> visitorLoginPresenterProvider;

  private MembersInjector<ChatBookDirectoryActivity> chatBookDirectoryActivityMembersInjector;

  private ChatBookDirectoryComponentImpl(ChatBookDirectoryComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ChatBookDirectoryComponentBuilder builder() {
    return new ChatBookDirectoryComponentBuilder();
  }

  private void initialize(final ChatBookDirectoryComponentBuilder builder) {

    this.apiClientProvider = new ApiClientProvider(builder.baseComponent);

    // The no-op injectors mean each presenter receives only the API client through its
    // constructor.
    this.presenterProvider =
        ChatBookDirectoryPresenterFactory.create(
                MembersInjectors.<ChatBookDirectoryPresenter>noOp(),
            apiClientProvider);
    this.chatBookSharePresenterProvider =
          ChatBookSharePresenterFactory.create(
                    MembersInjectors.<ChatBookSharePresenter>noOp(),
                  apiClientProvider);

    this.visitorLoginPresenterProvider =
            VisitorLoginPresenterFactory.create(
                    MembersInjectors.<VisitorLoginPresenter>noOp(),
                    apiClientProvider);

    // Built last because it needs all three presenter providers created above.
    this.chatBookDirectoryActivityMembersInjector =
        ChatBookDirectoryActivityMembersInjector.create(presenterProvider,chatBookSharePresenterProvider,visitorLoginPresenterProvider);
  }

  @Override
  public ChatBookDirectoryActivity injectActivity(ChatBookDirectoryActivity activity) {
    // Each call asks the providers again, so the directory presenter is a new instance every time.
    chatBookDirectoryActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class ChatBookDirectoryComponentBuilder {
    private AppComponent baseComponent;

    private ChatBookDirectoryComponentBuilder() {}

    public ChatBookDirectoryComponent build() {
      // build throws unless setBaseComponent was called first.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ChatBookDirectoryComponentImpl(this);
    }

    public ChatBookDirectoryComponentBuilder setBaseComponent(AppComponent baseComponent) {
      // checkNotNull rejects null immediately, so after this call the builder never holds a null
      // base component.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiClientProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiClientProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // The service is fetched from the base component on each get, and a null one fails here with
      // a NullPointerException.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
