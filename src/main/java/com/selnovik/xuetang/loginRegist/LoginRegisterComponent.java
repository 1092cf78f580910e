/*
 * Declares the injection component for the login and register screens, taking its shared bindings
 * such as the API service from AppComponent; each method injects the given screen and returns it.
 */
package com.selnovik.xuetang.loginRegist;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.login.PhoneLoginActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface LoginRegisterComponent {

    PhoneLoginActivity injectPhoneLoginActivity(PhoneLoginActivity loginactivity);

    PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment loginFragment);

    PhoneRegisterFragment injectPhoneRegisterFragment(PhoneRegisterFragment registerFragment);
}
