/*
 * Declares the callbacks BookDetailPresenter drives, with one show or result method per request
 * plus onNoWifi and onRequestFinished for how a request ended. An answer reaches its method on the
 * main thread, only when it is non-null and a view is attached.
 */
package com.selnovik.xuetang.book.component.activity.book;

import com.selnovik.xuetang.book.component.activity.model.BookMonthlyRankModel;
import com.selnovik.xuetang.book.component.activity.model.BookRecommendByCategoryModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.activity.model.HasConsumeChapterModel;
import com.selnovik.xuetang.book.component.activity.model.UserShelfIsBookModel;
import com.selnovik.xuetang.book.component.activity.model.WelfareCenterModel;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.read.BookChapter;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.userwallet.UserWallet;

import java.util.List;

/**
 * What BookDetailPresenter reports to the book detail screen.
 */
public interface BookDetailContract {

    /**
     * Each result method gets the object decoded from that request's answer, never null; failure
     * and the end of a request come separately through onNoWifi and onRequestFinished.
     */
    interface BookDetailView {
        /** A request failed, for instance with no network. */
        void onNoWifi();

        /** A request ended. */
        void onRequestFinished();

        void showBookDetail(BookDetail bookDetail);

        void showComments(BookComment bookComment);

        void showShelfStatus(UserShelfIsBookModel userShelfIsBook);

        void onAddToShelfResult(BookShelfModel bookShelf);

        void showShareDialog(BookShare bookShare);

        void showWeeklyRecommend(BookWeeklyRecommend weeklyRecommend);

        void showMonthlyRank(BookMonthlyRankModel monthlyRank);

        /** index is the comment slot given to thumbUp. */
        void onThumbUpResult(BaseBean baseBean, int index);

        void showRecommendBooks(List<BookRecommendByCategoryModel> books);

        /**
         * Gets the list from bookChapterFullList, requested with a limit of 9999.
         */
        void showChapters(List<BookChapter> chapters);

        void markConsumedChapters(List<HasConsumeChapterModel> consumed);

        void showWallet(UserWallet userWallet);

        /**
         * Answer to castRecommend (userDayTicket); onTicketResult below is the same for castTicket
         * (userMonthTicket).
         */
        void onRecommendResult(BaseBean baseBean);

        void onTicketResult(BaseBean baseBean);

        /**
         * Called with the answer of reportShareTask, which is posted to bonusTicketList.
         */
        void showWelfareDialog(WelfareCenterModel welfare);
    }
}
