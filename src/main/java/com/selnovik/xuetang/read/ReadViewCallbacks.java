/*
 * Declares the view side of the reading screen as one nested interface whose methods each take one
 * kind of loaded result, such as book details, chapter lists, tickets, wallet or shelf state, and
 * show it. The interface holds no state and sets no order of calls; the caller passes each result
 * object to the method that matches its type. Because it extends BaseContract.View2, an
 * implementer must also provide that interface's methods.
 */
package com.selnovik.xuetang.read;

import com.selnovik.xuetang.allCache.BatchBookChapterDownload;
import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.HasConsumeChapter;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.bookDetail.UserShelfIsBook;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.widget.dialog.DataBean;

import java.util.List;

public interface ReadViewCallbacks{
    interface ReadBookView extends BaseContract.View2 {
        void showBookDetail(BookDetail bookDetail);

        void showMonthlyRank(BookMonthlyRank bookMonthlyRank);

        void showBookShare(BookShare bookShare) ;

        void showWeeklyDonate(BookWeeklyDonate bookWeeklyDonate) ;

        void showWeeklyRecommend(BookWeeklyRecommend bookWeeklyRecommend) ;

        /**
         * Takes the whole chapter list at once, not one chapter at a time.
         */
        void showChapters(List<BookChapter> bookChapterList) ;

        void showFreeChapters(List<FreeChapter> freeChapterList);

        void showDayTicket(UserDayTicket userDayTicket) ;

        void showMonthTicket(UserMonthTicket userMonthTicket) ;

        void showShelfStatus(UserShelfIsBook userShelfIsBook) ;

        void showBookShelf(BookShelf bookShelf);

        void showChapterDetail(BookChapterDetail bookChapterDetail, int requestCode) ;

        void showBookReport(BookReport bookReport);

        void showChapterPrice(ChapterPrice chapterPrice);

        void showReadBook(ReadBook readBook);

        void showAutoCancel(UserAutoCancel userAutoCancel);

        void showAutoCreate(UserAutoCreate userAutoCreate);

        void showAutoStatus(UserAutoIsBook userAutoIsBook);

        void showReadLog(UserReadLog userReadLog);

        void showBatchDownload(BatchBookChapterDownload batchBookChapterDownload);

        void showConsumedChapters(List<HasConsumeChapter> hasConsumeChapters);

        void showWallet(UserWallet userWallet);

        void showLyDonates(List<LyDonate> lyDonates);

        void showDataBeans(List<DataBean> dataBeans);

        void showBaseBean(BaseBean baseBean);
    }
}
