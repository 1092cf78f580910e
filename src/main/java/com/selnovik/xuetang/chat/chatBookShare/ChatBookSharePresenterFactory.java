/*
 * Dagger factory that creates a new ChatBookSharePresenter each time get() is called. It
 * constructs the presenter with the provider's XuetangApi, then applies the members injector.
 */
package com.selnovik.xuetang.chat.chatBookShare;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatBookSharePresenterFactory implements Factory<ChatBookSharePresenter> {
    private static final boolean $assertionsOff;
    private final MembersInjector<ChatBookSharePresenter> membersInjector;
    private final Provider<XuetangApi> apiServiceProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * There is no caching, so callers sharing this factory, such as the share component's three
     * injectors, each receive a separate presenter.
     */
    @Override
    public ChatBookSharePresenter get() {
        return createInstance();
    }

    public ChatBookSharePresenterFactory(MembersInjector<ChatBookSharePresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && apiServiceProvider == null) {
            throw new AssertionError();
        }
        this.apiServiceProvider = apiServiceProvider;
    }

    public ChatBookSharePresenter createInstance() {
        // The no-op injector supplied by the component leaves the constructed presenter as it is.
        return MembersInjectors.injectMembers(membersInjector, new ChatBookSharePresenter(apiServiceProvider.get()));
    }

    public static Factory<ChatBookSharePresenter> create(MembersInjector<ChatBookSharePresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        return new ChatBookSharePresenterFactory(membersInjector, apiServiceProvider);
    }
}
