/*
 * A component that depends on AppComponent and can inject a MyCreationActivity.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(
  dependencies = AppComponent.class
)
public interface MyCreationComponent {

  MyCreationActivity inject(MyCreationActivity myCreationActivity);
}
