/*
 * Dagger factory that builds a ConsumeRecordPresenter from a provided XuetangApi and then runs
 * member injection on it. get delegates to createPresenter, which asks apiServiceProvider for a
 * service and constructs a new presenter on every call, so nothing is cached here.
 */
package com.selnovik.xuetang.consumeRecord;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConsumeRecordPresenterFactory implements Factory<ConsumeRecordPresenter> {

    /**
     * Because this is true, the null checks in the constructor never run and null arguments are
     * stored as given.
     */
    private static final boolean $assertionsOff = true;
    private final MembersInjector<ConsumeRecordPresenter> membersInjector;
    private final Provider<XuetangApi> apiServiceProvider;

    @Override
    public ConsumeRecordPresenter get() {
        return createPresenter();
    }

    public ConsumeRecordPresenterFactory(MembersInjector<ConsumeRecordPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!$assertionsOff && apiServiceProvider == null) {
                throw new AssertionError();
            } else {
                this.apiServiceProvider = apiServiceProvider;
            }
        }
    }

    public ConsumeRecordPresenter createPresenter() {
        // injectMembers returns the same presenter after member injection. With the no-op injector
        // that DaggerConsumeRecordComponent passes, the presenter comes back untouched.
        return MembersInjectors.injectMembers(this.membersInjector, new ConsumeRecordPresenter(this.apiServiceProvider.get()));
    }

    public static Factory<ConsumeRecordPresenter> create(MembersInjector<ConsumeRecordPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        return new ConsumeRecordPresenterFactory(membersInjector, apiServiceProvider);
    }
}
