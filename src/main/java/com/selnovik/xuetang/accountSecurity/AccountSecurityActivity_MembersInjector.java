/*
 * Fills the two injected presenter fields of AccountSecurityActivity from Dagger providers: create
 * builds the injector from two providers, and injectMembers takes one value from each and assigns
 * them to presenter and taskPresenter.
 */
package com.selnovik.xuetang.accountSecurity;

import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSecurityActivity_MembersInjector implements MembersInjector<AccountSecurityActivity> {
    private final Provider<BindThirdPlatformPresenter> accountPresenterProvider;
    private final Provider<NewbiePackagePresenter> taskPresenterProvider;

    public AccountSecurityActivity_MembersInjector(Provider<BindThirdPlatformPresenter> accountPresenterProvider, Provider<NewbiePackagePresenter> taskPresenterProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider goes
        // unnoticed until injectMembers calls get on it.
        assert accountPresenterProvider != null;
        this.accountPresenterProvider = accountPresenterProvider;
        assert taskPresenterProvider != null;
        this.taskPresenterProvider = taskPresenterProvider;
    }

    public static MembersInjector<AccountSecurityActivity> create(Provider<BindThirdPlatformPresenter> accountPresenterProvider, Provider<NewbiePackagePresenter> taskPresenterProvider) {
        return new AccountSecurityActivity_MembersInjector(accountPresenterProvider, taskPresenterProvider);
    }

    @Override
    public void injectMembers(AccountSecurityActivity instance) {
        // A null activity is rejected with NullPointerException before either provider is asked.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = (BindThirdPlatformPresenter)this.accountPresenterProvider.get();
            instance.taskPresenter = (NewbiePackagePresenter)this.taskPresenterProvider.get();
        }
    }
}
