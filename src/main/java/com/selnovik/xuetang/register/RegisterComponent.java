/*
 * Declares the injector for RegisterActivity, which depends on AppComponent.
 */
package com.selnovik.xuetang.register;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class
)
public interface RegisterComponent {
    RegisterActivity inject(RegisterActivity activity);
}
