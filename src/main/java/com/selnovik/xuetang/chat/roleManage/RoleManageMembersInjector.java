/*
 * Fills the presenter and chatRolePresenter fields of RoleManageActivity, asking the
 * RoleManagePresenter provider and the ClickLogPresenter provider once each on every injectMembers
 * call.
 */
package com.selnovik.xuetang.chat.roleManage;

import com.selnovik.xuetang.chat.di.ClickLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoleManageMembersInjector implements MembersInjector<RoleManageActivity> {
  private final Provider<RoleManagePresenter> presenterProvider;
  private final Provider<ClickLogPresenter> chatRepositoryProvider;

    public RoleManageMembersInjector(Provider<RoleManagePresenter> presenterProvider, Provider<ClickLogPresenter> chatRepositoryProvider) {
        // These asserts apply only with assertions enabled. Without them a null provider is stored
        // and fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
    }

    public static MembersInjector<RoleManageActivity> create(Provider<RoleManagePresenter> presenterProvider, Provider<ClickLogPresenter> chatRepositoryProvider) {
    return new RoleManageMembersInjector(presenterProvider, chatRepositoryProvider);
    }

    @Override
    public void injectMembers(RoleManageActivity instance) {
        // A null activity is rejected with an explicit message before either provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter is assigned before chatRolePresenter. Both come from the providers
            // that DaggerRoleManageComponent.initialize builds.
            instance.presenter = this.presenterProvider.get();
            instance.chatRolePresenter = this.chatRepositoryProvider.get();
        }
    }
}
