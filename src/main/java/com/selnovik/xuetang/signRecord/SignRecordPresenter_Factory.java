/*
 * Creates a new presenter on each get, constructing it with an API taken from the provider and
 * then running the members injector on it.
 */
package com.selnovik.xuetang.signRecord;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignRecordPresenter_Factory implements Factory<SignRecordPresenter> {
    private final MembersInjector<SignRecordPresenter> membersInjector;
    private final Provider<XuetangApi> apiServiceProvider;

    public SignRecordPresenter_Factory(
            MembersInjector<SignRecordPresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        // Both null checks run only with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public SignRecordPresenter get() {
        // The API provider is queried on every get, so each presenter may receive a freshly
        // fetched API.
        return MembersInjectors.injectMembers(
                membersInjector, new SignRecordPresenter(apiServiceProvider.get()));
    }

    public static Factory<SignRecordPresenter> create(
            MembersInjector<SignRecordPresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        // Static entry point used by the component to build this factory.
        return new SignRecordPresenter_Factory(membersInjector, apiServiceProvider);
    }

}
