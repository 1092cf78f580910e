/*
 * Dagger component that takes its bindings from AppComponent and injects the money and coin
 * donation fragments.
 */
package com.selnovik.xuetang.donate;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface DonateComponent {

    DonateMoneyFragment inject(DonateMoneyFragment fragment);
    DonateCoinFragment inject(DonateCoinFragment fragment);
}
