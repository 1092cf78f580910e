/*
 * Dagger component that injects StartActivity using bindings exposed by AppComponent.
 */
package com.selnovik.xuetang.start;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface StartComponent2 {

    StartActivity inject(StartActivity startActivity);
}
