/*
 * View callbacks a donate presenter uses to hand over a book's donate list and a user level.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.base.BaseContract;

public interface DonateContract {
    interface DonateView extends BaseContract.View2 {

        void showBookDonateList(BookDonateList bookDonateList);
        void showUserLevel(UserLevel userLevel);

    }
}
