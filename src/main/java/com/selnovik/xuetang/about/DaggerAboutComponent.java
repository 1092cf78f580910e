/*
 * Implements AboutComponent by chaining providers: the AppComponent's API service feeds the
 * presenter factory, which feeds the activity's members injector. The Builder must receive a
 * non-null AppComponent before build. inject then fills the activity's presenter field through
 * that chain.
 */
package com.selnovik.xuetang.about;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutComponent implements AboutComponent {
    private static final boolean assertionsOff = true;
    private Provider<XuetangApi> apiServiceProvider;
    private Provider<AboutPresenter> presenterProvider;
    private MembersInjector<AboutActivity> membersInjector;

    private DaggerAboutComponent(Builder builder) {
        assert assertionsOff || builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider takes the one built before it, so the API provider must exist
     * before the factory and the factory before the injector.
     */
    private void initialize(final Builder builder) {
        this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        this.presenterProvider =
                AboutPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.membersInjector = AboutActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public AboutActivity inject(AboutActivity activity) {
        // The same activity is returned so the caller can chain the call.
        membersInjector.injectMembers(activity);
        return activity;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Building without setAppComponent throws IllegalStateException.
         */
        public AboutComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAboutComponent(this);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Passing null throws here rather than failing later at injection.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public XuetangApi get() {
            return provideApiService();
        }

        /**
         * A null service from AppComponent is turned into an immediate NullPointerException with
         * this message.
         */
        public XuetangApi provideApiService() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

}
