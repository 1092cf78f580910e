/*
 * Dagger factory that builds a new UserReadTicketPresenter on every get: it passes in the API
 * service from apiProvider and then runs the members injector on the result. create is how the
 * component obtains an instance.
 */
package com.selnovik.xuetang.readTicketRecord;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserReadTicketPresenterFactory implements
        Factory<UserReadTicketPresenter> {
    private final MembersInjector<UserReadTicketPresenter> membersInjector;
    private final Provider<XuetangApi> apiProvider;

    public UserReadTicketPresenterFactory(
            MembersInjector<UserReadTicketPresenter> membersInjector,
            Provider<XuetangApi> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public UserReadTicketPresenter get() {
        // With the no-op injector that the component supplies, injectMembers leaves the fresh
        // presenter exactly as its constructor built it.
        return MembersInjectors.injectMembers(membersInjector, new UserReadTicketPresenter(
                apiProvider.get()));
    }

    public static Factory<UserReadTicketPresenter> create(
            MembersInjector<UserReadTicketPresenter> membersInjector,
            Provider<XuetangApi> apiProvider) {
        return new UserReadTicketPresenterFactory(membersInjector, apiProvider);
    }
}
