/*
 * Sets an activity's presenter field from a provider, taking a fresh value from the provider on
 * each injectMembers call.
 */
package com.selnovik.xuetang.signRecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignRecordActivityMembersInjector implements MembersInjector<SignRecordActivity> {
    private final Provider<SignRecordPresenter> presenterProvider;

    public SignRecordActivityMembersInjector(Provider<SignRecordPresenter> presenterProvider) {
        // The assert only runs with assertions enabled, so otherwise a null provider is stored and
        // only fails in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SignRecordActivity> create(
            Provider<SignRecordPresenter> presenterProvider) {
        return new SignRecordActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SignRecordActivity instance) {
        // A null target is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

}
