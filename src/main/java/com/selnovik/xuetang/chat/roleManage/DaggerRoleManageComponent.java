/*
 * Wires the dependencies of RoleManageActivity. The builder takes the AppComponent, and initialize
 * chains a XuetangApi provider into factories for RoleManagePresenter and ClickLogPresenter. A
 * members injector then fills the activity from those two factories on each inject call. build()
 * throws IllegalStateException unless setAppComponent was called first.
 */
package com.selnovik.xuetang.chat.roleManage;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;
import com.selnovik.xuetang.chat.di.ClickLogPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRoleManageComponent implements RoleManageComponent {

    private static final boolean assertionsOff;

    static {
        // assertionsOff is fixed to true, so the constructor's null check on builder never throws.
        assertionsOff = true;
    }

    private Provider<XuetangApi> apiServiceProvider;

    private Provider<RoleManagePresenter> presenterProvider;

    private Provider<ClickLogPresenter> chatRepositoryProvider;

    private MembersInjector<RoleManageActivity> membersInjector;

    private DaggerRoleManageComponent(RoleManageComponentBuilder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static RoleManageComponentBuilder builder() {
        return new RoleManageComponentBuilder();
    }

    /**
     * The order matters: apiServiceProvider must exist before the two factories that take it, and
     * both factories must exist before the members injector.
     */
    private void initialize(final RoleManageComponentBuilder builder) {
        this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

        // The noOp members injectors mean neither presenter receives anything beyond its
        // constructor argument.
        this.presenterProvider = RoleManagePresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

        this.chatRepositoryProvider = ClickLogPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

        this.membersInjector = RoleManageMembersInjector.create(presenterProvider, chatRepositoryProvider);
    }

    @Override
    public RoleManageActivity inject(RoleManageActivity activity) {
        membersInjector.injectMembers(activity);
        return activity;
    }

    /**
     * Asks the AppComponent each time get() runs, so no XuetangApi is cached here. A null from
     * getApiService throws a NullPointerException with the given message.
     */
    private static class ApiServiceProvider implements Provider<XuetangApi> {

        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public XuetangApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class RoleManageComponentBuilder {
        private AppComponent appComponent;

        private RoleManageComponentBuilder() {
        }

        /**
         * build() can see a null appComponent only when setAppComponent was never called, because
         * the setter rejects null.
         */
        public RoleManageComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRoleManageComponent(this);
        }

        public RoleManageComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
