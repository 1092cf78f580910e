/*
 * Declares the component that injects RechargeRecordActivity, drawing its dependencies from
 * AppComponent.
 */
package com.selnovik.xuetang.rechargeRecord;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface RechargeRecordComponent {
    RechargeRecordActivity inject(RechargeRecordActivity activity);
}
