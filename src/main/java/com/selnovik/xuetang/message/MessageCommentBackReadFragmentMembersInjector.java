/*
 * Fills the presenter field of a MessageCommentBackReadFragment from the presenter provider it was
 * built with; create is a static factory for the public constructor.
 */
package com.selnovik.xuetang.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCommentBackReadFragmentMembersInjector implements MembersInjector<MessageCommentBackReadFragment> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageCommentBackReadFragmentMembersInjector(
      Provider<MessagePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageCommentBackReadFragment> create(
      Provider<MessagePresenter> presenterProvider) {  
      return new MessageCommentBackReadFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageCommentBackReadFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per injection. The field is assigned directly, so it must stay
    // visible to this package.
    instance.presenter = presenterProvider.get();
  }
}
