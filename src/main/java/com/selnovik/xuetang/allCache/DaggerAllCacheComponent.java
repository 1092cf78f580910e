/*
 * Wires AllCacheActivity injection from a parent AppComponent. The Builder requires that parent.
 * initialize turns its getApiService into a provider, wraps that provider in the presenter
 * factory, and hands the presenter provider to AllCacheActivity_MembersInjector. inject then fills
 * the activity's fields. Because no provider is scoped, presenterProvider builds a new presenter
 * on every get().
 */
package com.selnovik.xuetang.allCache;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAllCacheComponent implements AllCacheComponent {
    private MembersInjector<AllCacheActivity> activityMembersInjector;
    private Provider<XuetangApi> apiServiceProvider;
    private Provider<AllCachePresenter> presenterProvider;

    public static DaggerAllCacheComponent.Builder builder() {
        return new DaggerAllCacheComponent.Builder();
    }

    private DaggerAllCacheComponent(DaggerAllCacheComponent.Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * The order matters: the presenter factory captures apiServiceProvider, and the activity
     * injector captures presenterProvider, so each must exist before the next is built.
     */
    private void initialize(Builder builder) {
        this.apiServiceProvider =
                new com.selnovik.xuetang.allCache.DaggerAllCacheComponent.ApiServiceProvider(
                        builder.baseComponent);

        // The no-op members injector means the presenter receives only its constructor argument
        // and nothing after construction.
        this.presenterProvider =
                AllCachePresenter_Factory.create(
                        MembersInjectors.<AllCachePresenter>noOp(), apiServiceProvider);

        this.activityMembersInjector = AllCacheActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public AllCacheActivity inject(AllCacheActivity activity) {
        activityMembersInjector.injectMembers(activity);
        return activity;
    }

    public static final class Builder {
        private AppComponent baseComponent;

        private Builder() {}

        public AllCacheComponent build() {
            // build() fails fast when baseComponent() was never called; baseComponent() itself
            // rejects null through checkNotNull.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAllCacheComponent(this);
        }

        public Builder baseComponent(AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }

    /**
     * Delegates to the parent component on every get() and throws with the given message if that
     * returns null.
     */
    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public XuetangApi get() {
            return Preconditions.checkNotNull(
                    baseComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
