/*
 * Builds a RoleManagePresenter on every get() call. It pulls a XuetangApi from the provider,
 * constructs the presenter, and runs the members injector over it, which DaggerRoleManageComponent
 * sets to noOp.
 */
package com.selnovik.xuetang.chat.roleManage;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RoleManagePresenter_Factory implements Factory<RoleManagePresenter> {

    private final MembersInjector<RoleManagePresenter> membersInjector;

    private final Provider<XuetangApi> apiServiceProvider;

    public RoleManagePresenter_Factory(
            MembersInjector<RoleManagePresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        // These asserts are checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RoleManagePresenter get() {
        // MembersInjectors.injectMembers returns the same presenter instance after injecting it.
        return MembersInjectors.injectMembers(
                membersInjector, new RoleManagePresenter(apiServiceProvider.get()));
    }

    public static Factory<RoleManagePresenter> create(
            MembersInjector<RoleManagePresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        return new RoleManagePresenter_Factory(membersInjector, apiServiceProvider);
    }
}
