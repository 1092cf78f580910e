/*
 * Declares a Dagger component built on AppComponent that injects members into four screens, each
 * method returning the instance it was given.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.accountSecurity.AccountSecurityActivity;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.userCenter.UserCenterActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface TaskHallAccountComponent {
    AccountSecurityActivity injectAccountSecurity(AccountSecurityActivity activity);

    BindPhoneNumberActivity injectBindPhoneNumber(BindPhoneNumberActivity activity);

    UserCenterActivity injectUserCenter(UserCenterActivity activity);

    /**
     * TaskHallActivity is also injectable through TaskHallComponent and TaskHallWakeUpComponent.
     */
    TaskHallActivity injectTaskHall(TaskHallActivity activity);
}
