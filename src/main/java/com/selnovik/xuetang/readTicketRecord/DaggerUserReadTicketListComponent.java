/*
 * Wires the read-ticket list screen's dependencies. The Builder takes the app-wide AppComponent,
 * initialize chains an API provider into a presenter factory and that factory into a members
 * injector, and inject runs the injector on an activity. Each inject call asks the factory for a
 * presenter, which builds a new one from the API service fetched from AppComponent at that moment.
 * build throws unless setBaseComponent was called first.
 */
package com.selnovik.xuetang.readTicketRecord;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserReadTicketListComponent implements
        UserReadTicketListComponent {
    private Provider<UserReadTicketPresenter> presenterProvider;

    private Provider<XuetangApi> apiServiceProvider;

    private MembersInjector<UserReadTicketListActivity> userReadTicketListActivityMembersInjector;

    private DaggerUserReadTicketListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters because each provider is built from the one created before it: the API
     * provider first, then the presenter factory, then the injector.
     */
    private void initialize(final Builder builder) {

        this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

        // The no-op members injector means nothing is set on the presenter after its constructor
        // runs.
        this.presenterProvider = UserReadTicketPresenterFactory.create(
                MembersInjectors.<UserReadTicketPresenter>noOp(),
                apiServiceProvider);

        this.userReadTicketListActivityMembersInjector = UserReadTicketListActivityMembersInjector
                .create(presenterProvider);
    }

    @Override
    public UserReadTicketListActivity inject(UserReadTicketListActivity activity) {
        userReadTicketListActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    public static final class Builder {
        private AppComponent baseComponent;

        private Builder() {
        }

        public UserReadTicketListComponent build() {
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class
                        .getCanonicalName() + " must be set");
            }
            return new DaggerUserReadTicketListComponent(this);
        }

        public Builder setBaseComponent(AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }

    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public XuetangApi get() {
            // Throws NullPointerException if AppComponent returns null, rather than passing null
            // into the presenter.
            return Preconditions.checkNotNull(
                    baseComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
