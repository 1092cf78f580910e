/*
 * Dagger component interface that depends on AppComponent and has no modules; its single method
 * injects ForgetPasswordActivity and returns it.
 */
package com.selnovik.xuetang.forgetPassword;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(modules = {},dependencies = {AppComponent.class})
public interface ForgetPasswordComponent {

    ForgetPasswordActivity inject(ForgetPasswordActivity activity);
}
