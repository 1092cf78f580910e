/*
 * Dagger component that takes its bindings from an AppComponent. Each method injects the given
 * withdraw-flow activity and returns that activity, and DaggerWithdrawComponent implements it.
 */
package com.selnovik.xuetang.withdraw;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

/**
 * Listing AppComponent as a dependency makes the builder require an instance of it.
 */
@Component(dependencies = AppComponent.class)
public interface WithdrawComponent {
    WithdrawListActivity injectWithdrawListActivity(WithdrawListActivity activity);

    WithdrawDetailActivity injectWithdrawDetailActivity(WithdrawDetailActivity activity);

    WithdrawConfirmActivity injectWithdrawConfirmActivity(WithdrawConfirmActivity activity);

    WithdrawRecordListActivity injectWithdrawRecordListActivity(WithdrawRecordListActivity activity);

    WithdrawRecordDetailActivity injectWithdrawRecordDetailActivity(WithdrawRecordDetailActivity activity);

    ConfirmPhoneNumActivity injectConfirmPhoneNumActivity(ConfirmPhoneNumActivity activity);
}
