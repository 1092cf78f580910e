/*
 * Declares a Dagger component that takes its bindings from AppComponent and fills the injectable
 * fields of AllCacheActivity.
 */
package com.selnovik.xuetang.allCache;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(
        dependencies = AppComponent.class
)
public interface AllCacheComponent {
    AllCacheActivity inject(AllCacheActivity activity);
}
