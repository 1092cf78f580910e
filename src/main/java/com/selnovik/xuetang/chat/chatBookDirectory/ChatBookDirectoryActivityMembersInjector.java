/*
 * Fills ChatBookDirectoryActivity's three presenter fields from three providers. create wraps the
 * constructor. Each injectMembers call takes one instance from each provider, in the order
 * directory, share, visitor login.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChatBookDirectoryActivityMembersInjector
    implements MembersInjector<ChatBookDirectoryActivity> {
  private final Provider<ChatBookDirectoryPresenter> presenterProvider;
  private final Provider<ChatBookSharePresenter> chatBookSharePresenterProvider;
  private final Provider<VisitorLoginPresenter> visitorLoginPresenterProvider;

  public ChatBookDirectoryActivityMembersInjector(
      Provider<ChatBookDirectoryPresenter> presenterProvider,
      Provider<ChatBookSharePresenter> chatBookSharePresenterProvider,
      Provider<VisitorLoginPresenter> visitorLoginPresenterProvider) {
    // These asserts run only when assertions are enabled; with them off, a null provider fails
    // later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert chatBookSharePresenterProvider != null;
    this.chatBookSharePresenterProvider = chatBookSharePresenterProvider;
    assert visitorLoginPresenterProvider != null;
    this.visitorLoginPresenterProvider = visitorLoginPresenterProvider;
  }

  public static MembersInjector<ChatBookDirectoryActivity> create(
      Provider<ChatBookDirectoryPresenter> presenterProvider,
      Provider<ChatBookSharePresenter> chatBookSharePresenterProvider,
      Provider<VisitorLoginPresenter> visitorLoginPresenterProvider) {
      return new ChatBookDirectoryActivityMembersInjector(
              presenterProvider,
              chatBookSharePresenterProvider,
              visitorLoginPresenterProvider);
  }

  @Override
  public void injectMembers(ChatBookDirectoryActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again. With ChatBookDirectoryPresenterFactory this yields a new
    // presenter, so a second injection replaces the field with a fresh instance.
    instance.chatBookDirectoryPresenter = presenterProvider.get();
    instance.chatBookSharePresenter = chatBookSharePresenterProvider.get();
    instance.visitorLoginPresenter = visitorLoginPresenterProvider.get();
  }
}
