/*
 * Declares a per-screen injector that takes its dependencies from AppComponent and fills
 * ChangePasswordActivity.
 */
package com.selnovik.xuetang.changePassword;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)

public interface ChangePasswordComponent {
	ChangePasswordActivity inject(ChangePasswordActivity activity);
}
