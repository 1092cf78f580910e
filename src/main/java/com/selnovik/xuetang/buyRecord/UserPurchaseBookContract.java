/*
 * View contract for the purchase screen: the base view callbacks plus showPurchaseBooks, which
 * receives one page of records.
 */
package com.selnovik.xuetang.buyRecord;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface UserPurchaseBookContract {

    interface View2 extends BaseContract.View2 {

        void showPurchaseBooks(List<UserPurchaseBook> bookPurchaseList);

    }

}
