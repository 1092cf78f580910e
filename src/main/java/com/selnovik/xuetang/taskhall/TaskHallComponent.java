/*
 * Declares a Dagger component built on AppComponent with members-injection methods for five
 * activities and one fragment, each returning the instance it injected.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.income.IncomeDetailsActivity;
import com.selnovik.xuetang.main.MyFragment;
import com.selnovik.xuetang.userCenter.MasterActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface TaskHallComponent {
    /**
     * TaskHallActivity also appears in TaskHallAccountComponent and TaskHallWakeUpComponent, so
     * any of the three can inject it.
     */
    TaskHallActivity injectTaskHall(TaskHallActivity activity);

    InviteApprenticeActivity injectInviteApprentice(InviteApprenticeActivity activity);

    WeChatGroupSendingActivity injectWeChatGroupSending(WeChatGroupSendingActivity activity);

    IncomeDetailsActivity injectIncomeDetails(IncomeDetailsActivity activity);

    MyFragment injectMyFragment(MyFragment fragment);

    MasterActivity injectMaster(MasterActivity activity);

}
