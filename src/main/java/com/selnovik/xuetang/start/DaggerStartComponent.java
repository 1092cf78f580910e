/*
 * Assembles the dependency graph that fills StartActivity's injected members. The AppComponent
 * given to the Builder is wrapped so that its API service becomes a provider. That provider feeds
 * the factories for StartPresenter and VisitorLoginPresenter, and both presenter providers feed
 * the activity's members injector. Callers must set the base component before build(), then pass
 * an activity to inject().
 */
package com.selnovik.xuetang.start;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerStartComponent implements StartComponent2 {

    /**
     * Adapts the AppComponent to a Provider; each get() asks the component again rather than
     * caching the service.
     */
    private static class ApiProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public XuetangApi get() {
            return provideApi();
        }

        public XuetangApi provideApi() {
            // A null API service fails here with a NullPointerException carrying this message, so
            // it never reaches the presenters.
            return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent baseComponent;

        private Builder() {
        }

        public StartComponent2 build() {
            // The API provider cannot be built without the base component, so build() stops here
            // and names the missing type.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerStartComponent(this);
        }

        public Builder setBaseComponent(AppComponent baseComponent) {
            // Null is rejected when set, so a later build() failure means this setter was never
            // called.
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }

    private Provider<XuetangApi> apiServiceProvider;
    private Provider<StartPresenter> presenterProvider;
    private Provider<VisitorLoginPresenter> visitorLoginPresenterProvider;
    private MembersInjector<StartActivity> membersInjector;

    private DaggerStartComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters: the API provider must exist before the presenter factories that take it,
        // and both presenter providers must exist before the members injector.
        this.apiServiceProvider = new ApiProvider(builder.baseComponent);
        this.presenterProvider = StartPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.visitorLoginPresenterProvider = VisitorLoginPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.membersInjector = StartActivityMembersInjector.create(presenterProvider, visitorLoginPresenterProvider);
    }

    @Override
    public StartActivity inject(StartActivity response) {
        // Returns the same activity it was given, now populated, so the call can be chained.
        membersInjector.injectMembers(response);
        return response;
    }
}
