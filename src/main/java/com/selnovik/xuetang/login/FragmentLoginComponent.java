/*
 * Declares a Dagger component, depending on AppComponent, whose two methods inject the
 * password-login and verification-code-login fragments and return them.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.base.AppComponent;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface FragmentLoginComponent {

    PasswordLoginFragment injectPasswordLoginFragment(PasswordLoginFragment fragment);

    VerificationCodeLoginFragment injectVerificationCodeLoginFragment(VerificationCodeLoginFragment fragment);

}
