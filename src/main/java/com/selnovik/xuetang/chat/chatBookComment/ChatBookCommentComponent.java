/*
 * Dagger component that takes its bindings from AppComponent and injects the two book comment
 * activities.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ChatBookCommentComponent {
    ChatBookCommentListActivity injectListActivity(ChatBookCommentListActivity activity);

    ChatBookCommentReplyActivity injectReplyActivity(ChatBookCommentReplyActivity activity);
}
