/*
 * Declares the sign-screen injector, which depends on AppComponent for XuetangApi.
 */
package com.selnovik.xuetang.sign;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = {AppComponent.class})
public interface SignComponent {

    SignActivity injectActivity(SignActivity activity);
}
