/*
 * Declares the view callbacks that DonatePresenter drives, with one show method for each result
 * type it loads.
 */
package com.selnovik.xuetang.donate;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.fans.UserDonate;
import com.selnovik.xuetang.userWallet.UserWallet;

import java.util.List;

public interface DonateContract {

    /**
     * DonatePresenter calls these only on the Android main thread and only with non-null data; the
     * empty and content state methods come from BaseContract.View2.
     */
    interface DonateContractView extends BaseContract.View2 {

        void showLyDonates(List<LyDonate> lyDonates);

        void showPayProducts(List<PayProduct> payProducts);

        void showUserWallet(UserWallet userWallet);

        void showBookWeeklyDonate(BookWeeklyDonate bookWeeklyDonate);

        void showUserDonate(UserDonate userDonate);
    }
}
