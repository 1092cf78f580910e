/*
 * Dagger factory for ChatBookCoverPresenter. Each get call builds a new presenter around an
 * XuetangApi from the provider, then runs the members injector on it. Nothing caches the result,
 * so every injection receives its own instance.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatBookCoverPresenter_Factory implements Factory<ChatBookCoverPresenter> {
  private final MembersInjector<ChatBookCoverPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;  

  @Override
  public ChatBookCoverPresenter get() {  
    return createPresenter();
  }

  public ChatBookCoverPresenter_Factory(MembersInjector<ChatBookCoverPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public ChatBookCoverPresenter createPresenter() {  
    // The constructor receives the API first. Field and method injection by membersInjector
    // follow, and DaggerChatBookCoverComponent supplies a no-op injector for that step.
    return MembersInjectors.injectMembers(membersInjector, new ChatBookCoverPresenter(apiServiceProvider.get()));
  }

  public static Factory<ChatBookCoverPresenter> create(MembersInjector<ChatBookCoverPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {  
      return new ChatBookCoverPresenter_Factory(membersInjector, apiServiceProvider);
  }

}
