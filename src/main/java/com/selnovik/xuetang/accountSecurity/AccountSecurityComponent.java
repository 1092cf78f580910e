/*
 * Dagger component that takes its bindings from AppComponent and injects AccountSecurityActivity
 * and TaskHallActivity, returning the instance it was given.
 */
package com.selnovik.xuetang.accountSecurity;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.taskhall.TaskHallActivity;

import dagger.Component;

@Component(
    dependencies = {AppComponent.class}
)
public interface AccountSecurityComponent {
    AccountSecurityActivity inject(AccountSecurityActivity activity);
    TaskHallActivity inject(TaskHallActivity activity);
}
