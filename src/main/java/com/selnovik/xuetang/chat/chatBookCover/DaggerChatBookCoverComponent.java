/*
 * Assembles the provider chain for the book cover screen: the AppComponent's API service feeds the
 * presenter factory, which in turn feeds the activity members injector. Callers must go through
 * Builder, set the AppComponent and call build before inject. The providers are wired once in
 * initialize, but the presenter provider is unscoped, so each inject call creates a new presenter.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatBookCoverComponent implements ChatBookCoverComponent {
  private Provider<XuetangApi> apiServiceProvider;
  private Provider<ChatBookCoverPresenter> presenterProvider;
  private MembersInjector<ChatBookCoverActivity> membersInjector;

  private DaggerChatBookCoverComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
      return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);
    // MembersInjectors.noOp is passed because the presenter has no injected fields or methods of
    // its own.
    this.presenterProvider = ChatBookCoverPresenter_Factory.create(MembersInjectors.<ChatBookCoverPresenter>noOp(), apiServiceProvider);
    this.membersInjector = ChatBookCoverActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public ChatBookCoverActivity inject(ChatBookCoverActivity chatBookCover) {  
    membersInjector.injectMembers(chatBookCover);
    return chatBookCover;
  }

  public static final class Builder {
    private AppComponent baseComponent;
  
    private Builder() {
    }
  
    public ChatBookCoverComponent build() {
      // build throws IllegalStateException when setBaseComponent was skipped, and setBaseComponent
      // itself rejects null.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatBookCoverComponent(this);
    }
  
    public Builder setBaseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;
  
    @Override
    public XuetangApi get() {
      return getApiService();
    }
  
    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }
  
    /**
     * A null from AppComponent.getApiService becomes a NullPointerException here, at the moment a
     * presenter is created.
     */
    public XuetangApi getApiService() {
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
