/*
 * Dagger component, backed by AppComponent, that injects BindPhoneNumberActivity's fields and
 * returns the instance.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = {AppComponent.class})
public interface BindPhoneNumberComponent {

    BindPhoneNumberActivity injectActivity(BindPhoneNumberActivity activity);
}
