/*
 * Builds a BindPhoneNumberActivity's dependencies from an AppComponent using Dagger providers. A
 * Builder must receive a non-null AppComponent before build(). The constructor then runs
 * initialize, which wraps the AppComponent's getApiService in one provider and passes that same
 * provider to three presenter factories. Their providers in turn feed the activity's members
 * injector, and injectActivity uses it to fill the activity.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenterFactory;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerBindPhoneNumberComponent implements BindPhoneNumberComponent {
    private javax.inject.Provider<XuetangApi> apiServiceProvider;

    private javax.inject.Provider<BindPhoneNumberPresenter> presenterProvider;

    private javax.inject.Provider<WelfareCenterPresenter> welfareProvider;

    private javax.inject.Provider<NewbiePackagePresenter> taskhallProvider;

    private MembersInjector<BindPhoneNumberActivity> membersInjector;

    private DaggerBindPhoneNumberComponent(Builder builder) {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The API provider is created first because every presenter factory below takes it. Each
        // get() asks the AppComponent again instead of keeping the first result.
        this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

        this.presenterProvider =
                BindPhoneNumberPresenterFactory.create(
                        MembersInjectors.noOp(), apiServiceProvider);

        this.welfareProvider =
                WelfareCenterPresenterFactory.create(
                        MembersInjectors.noOp(), apiServiceProvider);

        this.taskhallProvider =
                NewbiePackagePresenterFactory.create(
                        MembersInjectors.noOp(), apiServiceProvider);

        // This assignment must come last, since it captures the three presenter providers assigned
        // just above.
        this.membersInjector =
                BindPhoneNumberActivityMembersInjector.create(
                        presenterProvider, welfareProvider, taskhallProvider);
    }

    /**
     * Returns the same activity it was given, after field injection, so callers can use the result
     * directly.
     */
    @Override
    public BindPhoneNumberActivity injectActivity(BindPhoneNumberActivity activity) {
        membersInjector.injectMembers(activity);
        return activity;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when appComponent(...) was never called. The setter already
         * rejects null, so any value that was set is non-null.
         */
        public BindPhoneNumberComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBindPhoneNumberComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static final boolean $assertionsOff = true;

    private static class ApiServiceProvider implements javax.inject.Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public XuetangApi get() {
            // If getApiService returns null, this throws a NullPointerException with this message,
            // so the null never reaches a presenter.
            return Preconditions.checkNotNull(
                    baseComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
