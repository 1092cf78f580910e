/*
 * Declares the injection entry points for the message screens. The AppComponent dependency
 * supplies the API service, and each method fills the given target's presenter and returns that
 * same target.
 */
package com.selnovik.xuetang.message;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface MessageComponent {
    MessageActivity injectMessageActivity(MessageActivity messageActivity);

    MessageCommentBackUnreadFragment injectUnreadFragment(MessageCommentBackUnreadFragment messageFragment);

    MessageCommentBackReadFragment injectReadFragment(MessageCommentBackReadFragment messageFragment);

    MessagePraiseActivity injectPraiseActivity(MessagePraiseActivity messageActivity);

    MessageSystemActivity injectSystemActivity(MessageSystemActivity messageActivity);
}
