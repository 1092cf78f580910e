/*
 * Wires the book-detail screen's dependencies from an AppComponent and injects them into a
 * BookDetailActivity. A Builder must receive the base component before build. The constructor then
 * calls initialize once, which wraps the base component's API service in a provider, hands it to
 * each presenter factory and passes those providers to the activity's members injector. Each
 * inject call reuses that wiring.
 */
package com.selnovik.xuetang.bookDetail;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.start.StartActivity;
import com.selnovik.xuetang.start.StartActivityMembersInjector;
import com.selnovik.xuetang.start.StartPresenter;
import com.selnovik.xuetang.start.StartPresenterFactory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookDetailComponentImpl implements BookDetailComponent {
    // Null-argument assertions are compiled out.
    private static final boolean assertionsOff;
    private MembersInjector<BookDetailActivity> membersInjector;
    private Provider<BookDetailPresenter> presenterProvider;
    private MembersInjector<StartActivity> startActivityMembersInjector;
    private Provider<StartPresenter> startPresenterProvider;
    private Provider<XuetangApi> apiProvider;
    private Provider<VisitorLoginPresenter> visitorLoginProvider;
    private Provider<WelfareCenterPresenter> welfareCenterProvider;

    static {
        assertionsOff = true;
    }

    /**
     * Private, so instances come only from Builder.build, which has already checked baseComponent.
     */
    private BookDetailComponentImpl(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * apiProvider is set first because every factory below reads it, and the presenter providers
     * are set before the injectors that take them; reordering would pass null fields in.
     */
    private void initialize(final Builder builder) {
        apiProvider = new ApiProvider(builder.baseComponent);
        // BookDetailPresenterFactory builds a new presenter on each get, and the no-op injector
        // adds no field injection to it.
        presenterProvider = BookDetailPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
        visitorLoginProvider = VisitorLoginPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
        welfareCenterProvider = WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
        membersInjector = BookDetailActivityInjector.create(presenterProvider, visitorLoginProvider, welfareCenterProvider);
        startPresenterProvider = StartPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
        startActivityMembersInjector = StartActivityMembersInjector.create(startPresenterProvider, visitorLoginProvider);
    }

    @Override
    public BookDetailActivity inject(BookDetailActivity activity) {
        membersInjector.injectMembers(activity);
        return activity;
    }


    public static final class Builder {
        private AppComponent baseComponent;

        private Builder() {
        }


        public BookDetailComponent build() {
            // Fails with an IllegalStateException naming AppComponent when setBaseComponent was
            // never called.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new BookDetailComponentImpl(this);
        }

        public Builder setBaseComponent(AppComponent baseComponent) {
            // checkNotNull rejects null here, so the error shows at this call instead of in build;
            // a second call replaces the first value.
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }

    /**
     * Asks the base component for the API service on every get and caches nothing.
     */
    private static class ApiProvider implements Provider {
        private final AppComponent baseComponent;

        @Override
        public Object get() {
            return provideApiService();
        }

        ApiProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        public XuetangApi provideApiService() {
            // A null from getApiService fails here with this message instead of reaching a
            // presenter.
            return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
