/*
 * Fills the presenter field of a ChatBookCommentListActivity from a Provider. create only wraps
 * the constructor, and injectMembers asks the provider for a value on each call.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatBookCommentListActivity_MembersInjector implements MembersInjector<ChatBookCommentListActivity> {
    private final Provider<ChatBookCommentPresenter> presenterProvider;

    public ChatBookCommentListActivity_MembersInjector(Provider<ChatBookCommentPresenter> presenterProvider) {
        // This check runs only when JVM assertions are enabled, so a null provider otherwise fails
        // later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChatBookCommentListActivity> create(Provider<ChatBookCommentPresenter> presenterProvider) {
        return new ChatBookCommentListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChatBookCommentListActivity instance) {
        // A null target is rejected with an explicit NullPointerException rather than ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
