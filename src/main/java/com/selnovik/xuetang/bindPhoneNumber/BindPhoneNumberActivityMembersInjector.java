/*
 * Fills BindPhoneNumberActivity's three injected presenter fields from Dagger providers. create
 * builds an injector from the providers. injectMembers asks each provider for a value at injection
 * time, so scoping is whatever the providers apply.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneNumberActivityMembersInjector
        implements MembersInjector<BindPhoneNumberActivity> {
    private final Provider<BindPhoneNumberPresenter> presenterProvider;
    private final Provider<WelfareCenterPresenter> welfareCenterProvider;
    private final Provider<NewbiePackagePresenter> taskPresenterProvider;

    public BindPhoneNumberActivityMembersInjector(
            Provider<BindPhoneNumberPresenter> presenterProvider,
            Provider<WelfareCenterPresenter> welfareCenterProvider,
            Provider<NewbiePackagePresenter> taskPresenterProvider) {
        // The asserts run only with assertions enabled; otherwise null providers are stored and
        // fail later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert welfareCenterProvider != null;
        this.welfareCenterProvider = welfareCenterProvider;
        assert taskPresenterProvider != null;
        this.taskPresenterProvider = taskPresenterProvider;
    }

    public static MembersInjector<BindPhoneNumberActivity> create(
            Provider<BindPhoneNumberPresenter> presenterProvider,
            Provider<WelfareCenterPresenter> welfareCenterProvider,
            Provider<NewbiePackagePresenter> taskPresenterProvider) {
        return new BindPhoneNumberActivityMembersInjector(
                presenterProvider, welfareCenterProvider, taskPresenterProvider);
    }

    @Override
    public void injectMembers(BindPhoneNumberActivity instance) {
        // Null is rejected up front, so no provider is called for a missing instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.welfareCenter = welfareCenterProvider.get();
        instance.taskPresenter = taskPresenterProvider.get();
    }
}
