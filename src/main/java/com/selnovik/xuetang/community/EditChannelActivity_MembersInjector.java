/*
 * Fills the presenter field of an EditChannelActivity from the provider given at creation.
 * Injecting into a null activity throws NullPointerException.
 */
package com.selnovik.xuetang.community;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditChannelActivity_MembersInjector implements MembersInjector<EditChannelActivity> {
    private final Provider<CommunityPresenter> presenterProvider;

    public EditChannelActivity_MembersInjector(Provider<CommunityPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditChannelActivity> create(Provider<CommunityPresenter> presenterProvider) {
        return new EditChannelActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditChannelActivity editChannelActivity) {
        if(editChannelActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call pulls a new value from the provider. With the unscoped factory in
            // DaggerCommunityComponent, injecting again replaces the presenter with a new one.
            editChannelActivity.presenter = this.presenterProvider.get();
        }
    }
}
