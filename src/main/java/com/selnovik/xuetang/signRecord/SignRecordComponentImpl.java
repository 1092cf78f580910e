/*
 * Builds its provider chain once in initialize: an API provider reading from AppComponent feeds
 * the presenter factory, and that factory feeds the activity's members injector. inject only runs
 * that injector on the activity. Nothing is scoped, so each inject call builds a new presenter and
 * asks AppComponent for the API again. The Builder must be given an AppComponent before build, or
 * build throws.
 */
package com.selnovik.xuetang.signRecord;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gives SignRecordActivity its presenter, built from the XuetangApi that AppComponent exposes.
 */
public final class SignRecordComponentImpl implements SignRecordComponent {
    private Provider<XuetangApi> apiServiceProvider;
    /**
     * Unscoped: every get() constructs a new presenter.
     */
    private Provider<SignRecordPresenter> presenterProvider;
    private MembersInjector<SignRecordActivity> membersInjector;

    private SignRecordComponentImpl(Builder builder) {
        // Only checked with assertions enabled; the private constructor is reached through build,
        // which has already required apiComponent.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // XuetangApi is fetched from AppComponent on every get() and never cached here.
        this.apiServiceProvider = new ApiServiceProvider(builder.apiComponent);
        // The no-op injector means the presenter receives only its constructor argument and no
        // further field injection.
        this.presenterProvider = SignRecordPresenter_Factory.create(
                MembersInjectors.noOp(), apiServiceProvider);
        this.membersInjector =
                SignRecordActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public SignRecordActivity inject(SignRecordActivity activity) {
        // Returns the same activity it was given.
        membersInjector.injectMembers(activity);
        return activity;
    }

    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent apiComponent;

        ApiServiceProvider(AppComponent apiComponent) {
            this.apiComponent = apiComponent;
        }

        @Override
        public XuetangApi get() {
            return getApiService();
        }

        public XuetangApi getApiService() {
            // A null XuetangApi from AppComponent fails here rather than inside the presenter.
            return Preconditions.checkNotNull(
                    apiComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }


    public static final class Builder {
        private AppComponent apiComponent;

        private Builder() {
        }

        public SignRecordComponent build() {
            // Rejects a build with no AppComponent, naming the missing type in the message.
            if (apiComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SignRecordComponentImpl(this);
        }

        public Builder apiComponent(AppComponent apiComponent) {
            // A null argument throws at once instead of when build is called.
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }
    }

}
