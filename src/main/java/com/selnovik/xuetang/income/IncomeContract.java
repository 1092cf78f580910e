/*
 * Defines the callbacks IncomePresenter uses to hand ingot details, cash details and cash-out
 * records to a screen.
 */
package com.selnovik.xuetang.income;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface IncomeContract {
    interface IncomeView extends BaseContract.View2 {
        void showIngotDetails(List<IngotDetail> data);

        void showCashDetails(List<CashDetail> data);

        void showCashOutList(List<CashOut> data);
    }
}
