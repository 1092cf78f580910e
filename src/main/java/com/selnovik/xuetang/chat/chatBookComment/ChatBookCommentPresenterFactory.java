/*
 * Builds ChatBookCommentPresenter instances for injection. Each get takes an XuetangApi from the
 * provider, passes it to the constructor, and then runs the members injector on the new object.
 * Nothing is cached here, so every get returns a fresh presenter.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatBookCommentPresenterFactory implements Factory<ChatBookCommentPresenter> {
    private final MembersInjector<ChatBookCommentPresenter>
            membersInjector;

    private final Provider<XuetangApi> apiServiceProvider;

    @Override
    public ChatBookCommentPresenter get() {
        return createInstance();
    }

    public ChatBookCommentPresenterFactory(
            MembersInjector<ChatBookCommentPresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
        // stored and fail later, inside createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public ChatBookCommentPresenter createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new ChatBookCommentPresenter(apiServiceProvider.get()));
    }

    public static Factory<ChatBookCommentPresenter> create(
            MembersInjector<ChatBookCommentPresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        return new ChatBookCommentPresenterFactory(membersInjector, apiServiceProvider);
    }
}
