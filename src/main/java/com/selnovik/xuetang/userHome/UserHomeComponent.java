/*
 * Declares the injector that fills a UserHomeActivity, using AppComponent as its dependency.
 */
package com.selnovik.xuetang.userHome;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface UserHomeComponent {
    UserHomeActivity inject(UserHomeActivity userHomeActivity);
}
