/*
 * Fills the presenter field of an InformationFragment from the provider given at creation.
 * Injecting into a null fragment throws NullPointerException.
 */
package com.selnovik.xuetang.community;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
    private final Provider<CommunityPresenter> presenterProvider;

    public InformationFragment_MembersInjector(Provider<CommunityPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InformationFragment> create(Provider<CommunityPresenter> presenterProvider) {
        return new InformationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InformationFragment informationFragment) {
        if(informationFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call pulls a new value from the provider, so injecting the same fragment twice
            // replaces its presenter when the provider builds a new one each time.
            informationFragment.presenter = this.presenterProvider.get();
        }
    }
}
