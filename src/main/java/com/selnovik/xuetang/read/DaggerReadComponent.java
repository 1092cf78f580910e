/*
 * Wires the dependencies of the two read screens. A builder takes an AppComponent, initialize
 * chains an API provider into two presenter factories and those into two members injectors, and
 * the inject methods run those injectors on the activities they receive. The provider and injector
 * fields are filled once in the constructor and read by every later inject call. setBaseComponent
 * must be called before build, which refuses to build without it.
 */
package com.selnovik.xuetang.read;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReadComponent implements ReadComponent {
    private static final boolean assertionsOff;

    private Provider<XuetangApi> apiProvider;
    private Provider<ReadPresenter> presenterProvider;
    private Provider<WelfareCenterPresenter> welfareProvider;
    private MembersInjector<ReadActivity> readActivityInjector;
    private MembersInjector<BookDirectoryActivity> bookDirectoryInjector;

    private DaggerReadComponent(ReadComponentBuilder builder) {
        // assertionsOff is always true here, so this branch is skipped; build already refuses a
        // builder that has no base component.
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static ReadComponentBuilder builder() {
        return new ReadComponentBuilder();
    }

    /**
     * Order matters: apiProvider must exist before the presenter factories that read it, and the
     * factories before the injectors that take them. No provider here is wrapped in a caching
     * layer, so each get on presenterProvider builds a new ReadPresenter and a ReadActivity and a
     * BookDirectoryActivity each get their own.
     */
    private void initialize(ReadComponentBuilder builder) {
        this.apiProvider = new DaggerReadComponent.ApiServiceProvider(builder.baseComponent);
        this.presenterProvider = ReadPresenterFactory.create(MembersInjectors.noOp(), this.apiProvider);
        this.welfareProvider = WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), this.apiProvider);
        this.readActivityInjector = ReadActivityMembersInjector.create(this.presenterProvider, this.welfareProvider);
        this.bookDirectoryInjector = BookDirectoryMembersInjector.create(this.presenterProvider);
    }

    @Override
    public ReadActivity injectReadActivity(ReadActivity readActivity) {
        // Returns the same object it was given, after its presenter fields are set; a null
        // argument makes the injector throw NullPointerException.
        this.readActivityInjector.injectMembers(readActivity);
        return readActivity;
    }

    @Override
    public BookDirectoryActivity injectBookDirectoryActivity(BookDirectoryActivity directoryActivity) {
        this.bookDirectoryInjector.injectMembers(directoryActivity);
        return directoryActivity;
    }

    static {
        assertionsOff = true;
    }

    /**
     * Asks the base component for the API client on every get instead of keeping one.
     */
    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public XuetangApi get() {
            return provideApi();
        }

        public XuetangApi provideApi() {
            // A null from getApiService throws NullPointerException with this message rather than
            // reaching a presenter.
            return Preconditions.checkNotNull(this.baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class ReadComponentBuilder {
        private AppComponent baseComponent;

        private ReadComponentBuilder() {
        }

        /**
         * Example: builder().build() with no setBaseComponent call throws IllegalStateException
         * naming the AppComponent class.
         */
        public ReadComponent build() {
            if (this.baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerReadComponent(this);
            }
        }

        public ReadComponentBuilder setBaseComponent(AppComponent baseComponent) {
            // Null is rejected here at once, so build can only fail for a base component that was
            // never set.
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
