/*
 * Dagger factory that constructs an AllCachePresenter from a provided XuetangApi and then runs the
 * members injector over it. DaggerAllCacheComponent passes a no-op injector, so constructor
 * injection is all that happens.
 */
package com.selnovik.xuetang.allCache;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllCachePresenter_Factory implements Factory<AllCachePresenter> {
    private final Provider<XuetangApi> apiServiceProvider;
    private final MembersInjector<AllCachePresenter> membersInjector;

    public AllCachePresenter_Factory(MembersInjector<AllCachePresenter> membersInjector,
                                     Provider<XuetangApi> apiServiceProvider) {
        // These asserts run only when Java assertions are enabled; without them, null arguments
        // are stored and fail later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public AllCachePresenter get() {
        // Each get() constructs a new presenter and fetches the API from the provider again;
        // nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new AllCachePresenter(apiServiceProvider.get()));
    }

    public static Factory<AllCachePresenter> create(MembersInjector<AllCachePresenter> membersInjector,
                                                     Provider<XuetangApi> apiServiceProvider) {
        return new AllCachePresenter_Factory(membersInjector, apiServiceProvider);
    }
}
