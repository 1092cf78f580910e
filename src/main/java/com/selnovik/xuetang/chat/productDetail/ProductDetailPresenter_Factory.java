/*
 * Builds a ProductDetailPresenter on every get() call. It pulls a XuetangApi from the provider,
 * constructs the presenter, then runs the members injector over it before returning it.
 */
package com.selnovik.xuetang.chat.productDetail;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductDetailPresenter_Factory implements Factory<ProductDetailPresenter> {

    private final MembersInjector<ProductDetailPresenter> membersInjector;
    private final Provider<XuetangApi> apiServiceProvider;

    public ProductDetailPresenter_Factory(MembersInjector<ProductDetailPresenter> membersInjector,
                                          Provider<XuetangApi> apiServiceProvider) {
        // These asserts are checked only when assertions are enabled, so null arguments can
        // otherwise pass through.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ProductDetailPresenter get() {
        // MembersInjectors.injectMembers returns the instance it was given, so the caller receives
        // the presenter after injection.
        return MembersInjectors.injectMembers(
                membersInjector, new ProductDetailPresenter(apiServiceProvider.get()));
    }

    /**
     * Static entry point used by component wiring such as DaggerRoleManageComponent.initialize.
     */
    public static Factory<ProductDetailPresenter> create(MembersInjector<ProductDetailPresenter> membersInjector,
                                                         Provider<XuetangApi> apiServiceProvider) {
        return new ProductDetailPresenter_Factory(membersInjector, apiServiceProvider);
    }
}
