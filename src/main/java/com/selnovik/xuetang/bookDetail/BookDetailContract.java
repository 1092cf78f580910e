/*
 * Defines the callbacks the book detail screen exposes for a presenter to push loaded data into,
 * one per kind of result: book info, chapter lists, shelf status, tickets, donations, comments,
 * rankings, wallet, recommendations and sharing.
 */
package com.selnovik.xuetang.bookDetail;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.fans.UserDonate;
import com.selnovik.xuetang.read.BookChapter;
import com.selnovik.xuetang.recommend.BookRecommendByCategory;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface BookDetailContract {
    interface BookDetailView extends BaseContract.View2 {
        void showBookDetail(BookDetail bookDetail);

        void showChapters(List<BookChapter> chapterList);

        /**
         * Takes the chapters listed as already consumed, kept apart from the full chapter list
         * passed to showChapters.
         */
        void showConsumedChapters(List<HasConsumeChapter> chapterList);

        void showBookShelf(BookShelf bookDetail);

        void showMonthTicket(UserMonthTicket userMonthTicket);

        /**
         * Pairs a generic BaseBean result with a position, so one callback can report outcomes
         * tied to an index rather than to one result type.
         */
        void showResultAt(BaseBean value, int position);

        void showShelfStatus(UserShelfIsBook userShelfIsBook);

        void showUserDonate(UserDonate userDonate);

        void showDonateList(List<LyDonate> donateList);

        void showBookComment(BookComment bookComment);

        void showMonthlyRank(BookMonthlyRank monthRank);

        void showWeeklyRecommend(BookWeeklyRecommend weeklyRecommend);

        void showWeeklyDonate(BookWeeklyDonate weeklyDonate);

        void showUserWallet(UserWallet wallet);

        void showDayTicket(UserDayTicket userDayTicket);

        void showRecommendList(List<BookRecommendByCategory> categories);

        void showBookShare(BookShare bookShare);
    }
}
