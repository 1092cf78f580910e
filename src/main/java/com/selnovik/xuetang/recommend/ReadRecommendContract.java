/*
 * Declares the view side of the reading-page recommendation screen; ReadRecommendPresenter calls
 * these show methods on the main thread with each non-null response.
 */
package com.selnovik.xuetang.recommend;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.userWallet.UserWallet;

import java.util.List;

/**
 * 阅读页书籍推荐
 */

public interface ReadRecommendContract {

    /**
     * Adds one show method per presenter load call, on top of the inherited View2 methods such as
     * showEmpty and showContent that the presenter also calls.
     */
    interface View2 extends BaseContract.View2 {

        void showMonthlyRank(BookMonthlyRank bookMonthlyRank);

        void showWeeklyRecommend(BookWeeklyRecommend bookWeeklyRecommend);

        void showDayTicket(UserDayTicket userDayTicket);

        void showMonthTicket(UserMonthTicket userMonthTicket);

        void showWallet(UserWallet userWallet);

        void showReadPageRecommends(List<ReadPageRecommend> readPageRecommends);

        void showReaders(List<ReaderRecommend> readers);

        void showBookRecommendsByCategory(List<BookRecommendByCategory> bookRecommendByCategories);
    }

}
