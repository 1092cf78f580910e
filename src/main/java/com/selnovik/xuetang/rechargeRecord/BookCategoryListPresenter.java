/*
 * Declares the view contract a screen implements to receive loaded recharge records from the
 * presenter.
 */
package com.selnovik.xuetang.rechargeRecord;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface BookCategoryListPresenter {
    interface DonateView extends BaseContract.View2{
        void showRecords(List<RechargeRecord> list);
    }
}
