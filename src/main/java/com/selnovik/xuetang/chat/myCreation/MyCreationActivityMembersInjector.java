/*
 * Puts a presenter and a click-log presenter into a MyCreationActivity, taking each from its own
 * provider. The component creates it through create() and calls injectMembers once for each
 * activity.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.selnovik.xuetang.chat.di.ClickLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCreationActivityMembersInjector implements MembersInjector<MyCreationActivity> {
  private final Provider<MyCreationPresenter> presenterProvider;
  private final Provider<ClickLogPresenter> chatBookCreatorProvider;

  public MyCreationActivityMembersInjector(
      Provider<MyCreationPresenter> presenterProvider,
      Provider<ClickLogPresenter> chatBookCreatorProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert chatBookCreatorProvider != null;
    this.chatBookCreatorProvider = chatBookCreatorProvider;
  }

  public static MembersInjector<MyCreationActivity> create(
      Provider<MyCreationPresenter> presenterProvider,
      Provider<ClickLogPresenter> chatBookCreatorProvider) {
      return new MyCreationActivityMembersInjector(presenterProvider, chatBookCreatorProvider);
  }

  @Override
  public void injectMembers(MyCreationActivity instance) {
    // A null target fails here at once, before either provider is asked for a value.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls both providers, so the activity gets whatever instance those providers
    // hand out; in this graph that is a new one each time.
    instance.presenter = presenterProvider.get();
    instance.chatBookCreator = chatBookCreatorProvider.get();
  }
}
