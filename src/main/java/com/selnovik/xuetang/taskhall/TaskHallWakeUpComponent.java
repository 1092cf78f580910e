/*
 * Declares a Dagger component on AppComponent that injects TaskHallActivity and
 * WakeUpApprenticeActivity, returning each instance given.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface TaskHallWakeUpComponent {

    TaskHallActivity injectTaskHall(TaskHallActivity activity);

    WakeUpApprenticeActivity injectWakeUpApprentice(WakeUpApprenticeActivity activity);
}
