/*
 * Dagger factory that builds a new ReadPresenter from the API provider on every request and runs
 * the given members injector over it. get and newReadPresenter do the same work.
 */
package com.selnovik.xuetang.read;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReadPresenterFactory implements Factory<ReadPresenter> {
    private static final boolean assertionsOff;

    private final MembersInjector<ReadPresenter> membersInjector;
    private final Provider<XuetangApi> apiProvider;

    public ReadPresenterFactory(MembersInjector<ReadPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
        // assertionsOff is true from the static block, so both checks are skipped and a null
        // argument is stored.
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsOff && apiProvider == null) {
            throw new AssertionError();
        }
        this.apiProvider = apiProvider;
    }

    @Override
    public ReadPresenter get() {
        // The API client is fetched again for each presenter; with the MembersInjectors.noOp
        // injector used by DaggerReadComponent, injectMembers returns the new presenter unchanged.
        return MembersInjectors.injectMembers(this.membersInjector, new ReadPresenter(this.apiProvider.get()));
    }

    public static Factory<ReadPresenter> create(MembersInjector<ReadPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
        return new ReadPresenterFactory(membersInjector, apiProvider);
    }

    public ReadPresenter newReadPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new ReadPresenter(this.apiProvider.get()));
    }

    static {
        assertionsOff = true;
    }
}
