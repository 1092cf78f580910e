/*
 * Builds the dependency graph for ChatBookDetailEditActivity from an AppComponent. The builder
 * must get a non-null AppComponent before build, or build throws IllegalStateException. initialize
 * chains an API provider into the presenter factory, and that factory into the activity's members
 * injector. inject hands the activity to that injector, which fills its presenter field, and
 * returns the same activity.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class ChatBookDetailEditComponentImpl implements ChatBookDetailEditComponent {
  private Provider<XuetangApi> apiClientProvider;

  private Provider<ChatBookDetailEditPresenter> presenterProvider;

  private MembersInjector<ChatBookDetailEditActivity> chatBookDetailEditActivityMembersInjector;

  private ChatBookDetailEditComponentImpl(ChatBookDetailEditComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ChatBookDetailEditComponentBuilder builder() {
    return new ChatBookDetailEditComponentBuilder();
  }

  private void initialize(final ChatBookDetailEditComponentBuilder builder) {

    // The API client is not cached here: each get asks the base component for its service again.
    this.apiClientProvider = new ApiClientProvider(builder.baseComponent);

    // The no-op members injector means the presenter receives only its constructor argument, the
    // API client.
    this.presenterProvider =
        ChatBookDetailEditPresenter_Factory.create(
            MembersInjectors.<ChatBookDetailEditPresenter>noOp(),
            apiClientProvider);

    this.chatBookDetailEditActivityMembersInjector =
        ChatBookDetailEditActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public ChatBookDetailEditActivity inject(ChatBookDetailEditActivity activity) {
    chatBookDetailEditActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class ChatBookDetailEditComponentBuilder {
    private AppComponent baseComponent;

    private ChatBookDetailEditComponentBuilder() {}

    public ChatBookDetailEditComponent build() {
      // Fails at build time rather than with a null base component on the first injection.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ChatBookDetailEditComponentImpl(this);
    }

    public ChatBookDetailEditComponentBuilder setBaseComponent(AppComponent baseComponent) {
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
      // A null service from the base component turns into a NullPointerException with this message
      // at the point of injection.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
