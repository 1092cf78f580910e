/*
 * Dagger component that depends on AppComponent; its single method injects a
 * UserPurchaseBookActivity and returns that same instance.
 */
package com.selnovik.xuetang.buyRecord;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(
  dependencies = AppComponent.class
)
public interface UserPurchaseBookComponent {

    UserPurchaseBookActivity injectActivity(UserPurchaseBookActivity activity);
}
