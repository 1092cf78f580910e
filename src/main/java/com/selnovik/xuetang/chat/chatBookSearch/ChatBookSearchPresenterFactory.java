/*
 * Dagger factory that builds a fresh ChatBookSearchPresenter on each get(). It passes the
 * XuetangApi from the provider to the constructor, then runs the members injector over the new
 * instance before returning it.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatBookSearchPresenterFactory implements Factory<ChatBookSearchPresenter> {
    private static final boolean $assertionsOff;
    private final MembersInjector<ChatBookSearchPresenter> membersInjector;
    /**
     * Read on every createInstance call, so each presenter gets whatever the provider returns at
     * that moment.
     */
    private final Provider<XuetangApi> apiServiceProvider;

    static {
        $assertionsOff = true;
    }

    @Override
    public ChatBookSearchPresenter get() {
        return createInstance();
    }

    public ChatBookSearchPresenterFactory(MembersInjector<ChatBookSearchPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && apiServiceProvider == null) {
            throw new AssertionError();
        }
        this.apiServiceProvider = apiServiceProvider;
    }

    public ChatBookSearchPresenter createInstance() {
        // injectMembers applies the injector to the presenter and returns the same object; with
        // the no-op injector the component supplies, the instance comes back unchanged.
        return MembersInjectors.injectMembers(membersInjector, new ChatBookSearchPresenter(apiServiceProvider.get()));
    }

    /**
     * Static entry point that the generated component uses to obtain this factory.
     */
    public static Factory<ChatBookSearchPresenter> create(MembersInjector<ChatBookSearchPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        return new ChatBookSearchPresenterFactory(membersInjector, apiServiceProvider);
    }
}
