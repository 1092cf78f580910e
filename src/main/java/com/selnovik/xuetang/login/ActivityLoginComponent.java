/*
 * Declares a Dagger component that depends on AppComponent and injects the multiple-login and
 * reset-password activities; ActivityLoginComponentImpl implements it.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.base.AppComponent;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ActivityLoginComponent {

    MultipleLoginActivity injectMultipleLoginActivity(MultipleLoginActivity activity);

    ResetPwdActivity injectResetPwdActivity(ResetPwdActivity activity);

}
