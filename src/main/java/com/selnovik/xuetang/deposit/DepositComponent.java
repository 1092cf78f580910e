/*
 * Dagger component that takes its bindings from AppComponent to fill DepositActivity's injected
 * fields.
 */
package com.selnovik.xuetang.deposit;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(
        dependencies = AppComponent.class
)
public interface DepositComponent {

    DepositActivity inject(DepositActivity v);
}
