/*
 * Holds the withdraw screens' view contract: View2 extends BaseContract.View2 with one callback
 * per WithdrawPresenter result, and splits record lists into first-page and later-page deliveries.
 */
package com.selnovik.xuetang.withdraw;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public class WithdrawContract {

    interface View2 extends BaseContract.View2 {
        void showWithdraw(Withdraw withdraw);

        void showWithdrawList(List<Withdraw> withdrawList);

        void showBalance(Balance balance);

        void showSubmitMessage(String message);

        void showFirstRecords(List<WithdrawRecord> records);

        void showMoreRecords(List<WithdrawRecord> records);

        void showExchangeMessage(String message);
    }
}
