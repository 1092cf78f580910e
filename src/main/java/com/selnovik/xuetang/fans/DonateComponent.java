/*
 * Declares the Dagger component, dependent on AppComponent, that injects DonateFragment and
 * DonateListActivity and returns each instance.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = {AppComponent.class})
public interface DonateComponent {

    DonateFragment injectDonateFragment(DonateFragment fragment);

    DonateListActivity injectDonateListActivity(DonateListActivity donateListActivity);


}
