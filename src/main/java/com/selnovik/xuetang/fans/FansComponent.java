/*
 * Dagger component, depending on AppComponent's bindings, that injects a FansFragment and returns
 * it.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface FansComponent {
    FansFragment inject(FansFragment fragment);
}
