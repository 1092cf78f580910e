/*
 * Injects a presenter into a MessageCommentBackUnreadFragment; the component calls it through
 * injectUnreadFragment with the shared presenter provider.
 */
package com.selnovik.xuetang.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCommentBackUnreadFragmentMembersInjector implements MembersInjector<MessageCommentBackUnreadFragment> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageCommentBackUnreadFragmentMembersInjector(
      Provider<MessagePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageCommentBackUnreadFragment> create(
      Provider<MessagePresenter> presenterProvider) {  
      return new MessageCommentBackUnreadFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageCommentBackUnreadFragment instance) {  
    // A null fragment throws a NullPointerException before the provider is touched, so no
    // presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
