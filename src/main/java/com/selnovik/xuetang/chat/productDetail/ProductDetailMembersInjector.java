/*
 * Fills the productPresenter and sharePresenter fields of ProductDetailActivity from two
 * providers, asking each provider once on every injectMembers call.
 */
package com.selnovik.xuetang.chat.productDetail;

import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailMembersInjector implements MembersInjector<ProductDetailActivity> {

    private final Provider<ProductDetailPresenter> presenterProvider;
    private final Provider<ChatBookSharePresenter> chatBookShareProvider;

    public ProductDetailMembersInjector(Provider<ProductDetailPresenter> presenterProvider,
                                        Provider<ChatBookSharePresenter> chatBookShareProvider) {
        // These asserts run only when the JVM enables assertions. Otherwise a null provider is
        // stored and fails with a NullPointerException at its first get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert chatBookShareProvider != null;
        this.chatBookShareProvider = chatBookShareProvider;
    }

    public static MembersInjector<ProductDetailActivity> create(
            Provider<ProductDetailPresenter> presenterProvider,
            Provider<ChatBookSharePresenter> chatBookShareProvider) {
        return new ProductDetailMembersInjector(presenterProvider, chatBookShareProvider);
    }

    @Override
    public void injectMembers(ProductDetailActivity instance) {
        // A null activity is rejected up front with a clear message, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are assigned before the activity can use either presenter, so injection has
        // to finish before any presenter call.
        instance.productPresenter = presenterProvider.get();
        instance.sharePresenter = chatBookShareProvider.get();
    }
}
