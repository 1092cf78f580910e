/*
 * Dagger component that injects ChatBookSearchActivity. It takes the XuetangApi from an
 * AppComponent, feeds it into the search presenter factory, and hands that factory to the
 * activity's members injector. The builder must receive the AppComponent before build(); injection
 * then fills the activity's fields from these providers.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatBookSearchComponent implements ChatBookSearchComponent {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }
  
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<ChatBookSearchPresenter> chatBookSearchPresenterProvider;

  private MembersInjector<ChatBookSearchActivity> activityMembersInjector;

  private DaggerChatBookSearchComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider assigned before it, so moving a
   * line up would pass a null provider.
   */
  private void initialize(final Builder builder) {

    this.apiServiceProvider =
        new ApiServiceProvider(builder.baseComponent);

    this.chatBookSearchPresenterProvider =
        ChatBookSearchPresenterFactory.create(MembersInjectors.<ChatBookSearchPresenter>noOp(), apiServiceProvider);

    this.activityMembersInjector =
        ChatBookSearchActivityMembersInjector.create(chatBookSearchPresenterProvider);
  }

  @Override
  public ChatBookSearchActivity inject(ChatBookSearchActivity activity) {
    // Returns the same activity so the call can be chained.
    activityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public ChatBookSearchComponent build() {
      // build() fails with IllegalStateException if baseComponent was never set; passing null to
      // baseComponent fails earlier, in checkNotNull.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatBookSearchComponent(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent for the api on every get and rejects a null result with the given
   * message.
   */
  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public XuetangApi provideApiService() {
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public XuetangApi get() {
      return provideApiService();
    }
  }
}
