/*
 * Dagger factory that builds a new BookPinkPresenter on each get call, giving it an XuetangApi
 * from the provider and then running the members injector on it.
 */
package com.selnovik.xuetang.fansNew;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookPinkPresenterFactory implements Factory<BookPinkPresenter> {
    /**
     * Set true in the static block, so neither null check in the constructor can throw; null
     * arguments are stored as given.
     */
    private static final boolean assertionsDisabled;
    private final MembersInjector<BookPinkPresenter> membersInjector;
    private final Provider<XuetangApi> apiProvider;

    public BookPinkPresenterFactory(MembersInjector<BookPinkPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && apiProvider == null) {
            throw new AssertionError();
        }
        this.apiProvider = apiProvider;
    }

    public BookPinkPresenter newInstance() {
        // Constructor injection comes first, then member injection on the new instance, which is
        // then returned.
        return MembersInjectors.injectMembers(membersInjector, new BookPinkPresenter(apiProvider.get()));
    }

    public static Factory<BookPinkPresenter> create(MembersInjector<BookPinkPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
        return new BookPinkPresenterFactory(membersInjector, apiProvider);
    }

    static {
        assertionsDisabled = true;
    }

    @Override
    public BookPinkPresenter get() {
        return newInstance();
    }
}
