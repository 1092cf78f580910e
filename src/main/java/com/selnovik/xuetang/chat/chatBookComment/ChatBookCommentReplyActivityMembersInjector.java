/*
 * Fills the presenter field of a ChatBookCommentReplyActivity from a presenter provider.
 * injectMembers assigns the field directly, so that field has to stay visible within this package.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChatBookCommentReplyActivityMembersInjector implements MembersInjector<com.selnovik
        .xuetang.chat.chatBookComment.ChatBookCommentReplyActivity> {
    private final Provider<ChatBookCommentPresenter> presenterProvider;

    public ChatBookCommentReplyActivityMembersInjector(
            Provider<ChatBookCommentPresenter>
                    presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentReplyActivity> create(
            Provider<ChatBookCommentPresenter> presenterProvider) {
        return new ChatBookCommentReplyActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChatBookCommentReplyActivity instance) {
        // A null activity throws NullPointerException rather than being skipped silently.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again, so an activity injected twice ends up holding
            // whatever presenter the provider returns the second time.
            instance.presenter = presenterProvider.get();
        }
    }
}
