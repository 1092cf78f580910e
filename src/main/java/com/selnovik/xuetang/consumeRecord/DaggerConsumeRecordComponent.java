/*
 * Dagger component that wires the consume-record screens. It takes the XuetangApi from a parent
 * AppComponent, feeds it to ConsumeRecordPresenterFactory, and uses that presenter provider to
 * inject both ConsumeRecordActivity and ConsumeRecordDetailActivity. A component is obtained by
 * calling builder(), setBaseComponent and build in that order, and build fails without a base
 * component. initialize creates the providers once; each inject call only runs the prepared
 * members injector on the given activity and returns it.
 */
package com.selnovik.xuetang.consumeRecord;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConsumeRecordComponent implements ConsumeRecordComponent {

    private static final boolean $assertionsOff = true;
    private Provider<XuetangApi> apiServiceProvider;
    private Provider<ConsumeRecordPresenter> presenterProvider;
    private MembersInjector<ConsumeRecordActivity> activityMembersInjector;
    private MembersInjector<ConsumeRecordDetailActivity> detailActivityMembersInjector;

    private DaggerConsumeRecordComponent(ConsumeRecordComponentBuilder builder) {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    public static ConsumeRecordComponentBuilder builder() {
        return new ConsumeRecordComponentBuilder();
    }

    /**
     * Order matters because each provider is built from the one created before it, so swapping
     * lines would pass null into a factory. Both activity injectors share the same unscoped
     * presenter provider, whose get creates a new presenter on each call.
     */
    private void initialize(ConsumeRecordComponentBuilder builder) {
        this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);
        this.presenterProvider = ConsumeRecordPresenterFactory.create(MembersInjectors.<ConsumeRecordPresenter>noOp(), this.apiServiceProvider);
        this.activityMembersInjector = ConsumeRecordActivity_MembersInjector.create(this.presenterProvider);
        this.detailActivityMembersInjector = ConsumeRecordDetailActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public ConsumeRecordActivity inject(ConsumeRecordActivity instance) {
        this.activityMembersInjector.injectMembers(instance);
        return instance;
    }

    @Override
    public ConsumeRecordDetailActivity inject(ConsumeRecordDetailActivity instance) {
        this.detailActivityMembersInjector.injectMembers(instance);
        return instance;
    }

    public static final class ConsumeRecordComponentBuilder {
        private AppComponent baseComponent;

        private ConsumeRecordComponentBuilder() {
        }

        public ConsumeRecordComponent build() {
            if (this.baseComponent == null) {
                // The message names AppComponent by its canonical class name. A missing
                // setBaseComponent call therefore fails here at build time rather than later
                // inside a provider.
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerConsumeRecordComponent(this);
            }
        }

        public ConsumeRecordComponentBuilder setBaseComponent(AppComponent baseComponent) {
            // A null base component is rejected here with a NullPointerException, before build
            // ever sees it.
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }

    /**
     * Looks up the API service from the parent component on every get instead of holding one
     * instance.
     */
    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        @Override
        public XuetangApi get() {
            return createApiService();
        }

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        public XuetangApi createApiService() {
            // A null from getApiService becomes a NullPointerException carrying this message.
            return Preconditions.checkNotNull(this.baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
