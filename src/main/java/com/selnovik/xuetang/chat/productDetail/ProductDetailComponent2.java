/*
 * Dagger component that takes its dependencies from AppComponent and injects
 * ProductDetailActivity, returning that same activity.
 */
package com.selnovik.xuetang.chat.productDetail;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ProductDetailComponent2 {

    ProductDetailActivity inject(ProductDetailActivity activity);

}
