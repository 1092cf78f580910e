/*
 * Wires the reading-recommendation screen's dependencies by hand around an AppComponent. The
 * Builder takes the AppComponent, initialize chains an API provider into the presenter factory and
 * that factory into the activity's members injector, and inject runs that injector on an activity.
 * setBaseComponent must be called before build, or build throws.
 */
package com.selnovik.xuetang.recommend;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class ReadRecommendComponentImpl implements ReadRecommendComponent {

    private static final boolean assertionsDisabled = true;
    private Provider<XuetangApi> apiClientProvider;
    private Provider<ReadRecommendPresenter> presenterProvider;
    private MembersInjector<ReadRecommendActivity> membersInjector;

    @Override
    public ReadRecommendActivity inject(ReadRecommendActivity activity) {
        membersInjector.injectMembers(activity);
        return activity;
    }

    /**
     * Adapts AppComponent.getApiService to a Provider. Each get calls through to the AppComponent
     * again and throws if it returns null.
     */
    private static class ApiClientProvider implements Provider {

        private final AppComponent baseComponent;

        ApiClientProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        public XuetangApi getApiService() {
            return Preconditions.checkNotNull(baseComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public Object get() {
            return getApiService();
        }
    }

    private ReadRecommendComponentImpl(Builder builder) {
        if (!assertionsDisabled && builder == null) throw new AssertionError();
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of these steps is required: presenterProvider is built from apiClientProvider, and
     * membersInjector is built from presenterProvider, so each line uses the one created before
     * it.
     */
    private void initialize(final Builder builder) {
        this.apiClientProvider = new ApiClientProvider(builder.baseComponent);
        // A no-op members injector is enough because ReadRecommendPresenter has no injected
        // fields, only its constructor argument.
        this.presenterProvider =
                ReadRecommendPresenterFactory.create(MembersInjectors.noOp(), apiClientProvider);
        this.membersInjector =
                ReadRecommendActivityMembersInjector.create(presenterProvider);
    }

    public static final class Builder {
        private AppComponent baseComponent;

        private Builder() {
        }

        public ReadRecommendComponent build() {
            // Stops a component from being built without its AppComponent, which ApiClientProvider
            // would otherwise hold as null.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ReadRecommendComponentImpl(this);
        }

        public Builder setBaseComponent(AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
