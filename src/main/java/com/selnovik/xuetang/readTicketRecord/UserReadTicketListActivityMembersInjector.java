/*
 * Sets the presenter field of a UserReadTicketListActivity from the given provider. injectMembers
 * rejects a null activity with NullPointerException and otherwise calls the provider's get, so
 * each call receives whatever instance the provider yields.
 */
package com.selnovik.xuetang.readTicketRecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserReadTicketListActivityMembersInjector implements
        MembersInjector<UserReadTicketListActivity> {
    private final Provider<UserReadTicketPresenter> presenterProvider;

    public UserReadTicketListActivityMembersInjector(
            Provider<UserReadTicketPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserReadTicketListActivity> create(
            Provider<UserReadTicketPresenter> presenterProvider) {
        return new UserReadTicketListActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserReadTicketListActivity userReadTicketListActivity) {
        if (userReadTicketListActivity == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // With the factory that DaggerUserReadTicketListComponent supplies, each call here builds
        // a fresh presenter.
        userReadTicketListActivity.presenter = presenterProvider.get();
    }
}
