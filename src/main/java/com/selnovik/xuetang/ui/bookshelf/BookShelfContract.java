/*
 * Declares what the bookshelf screen is told after loading the shelf, deleting books, fetching
 * today's must-read list or fetching a book's chapters.
 */
package com.selnovik.xuetang.ui.bookshelf;

import com.selnovik.xuetang.bean.BookShelfBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.ShelfBean;
import com.selnovik.xuetang.bean.ShelfRecommendBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class BookShelfContract {

    interface View2 extends BaseContract.BaseView {

        void showBookShelf(BookShelfBean bookShelfBean);

        void showDeleteResult(BaseBean result);

        void showTodayMustRead(ArrayList<ShelfRecommendBean> books);

        /**
         * The shelf entry, chapter index and update time are the caller's own values, handed back
         * together with the chapter list.
         */
        void showChapters(ArrayList<DirectoryBean> chapters, ShelfBean shelf, int lastChapterIndex, String lastUpdateTime);

        void showRecommendChapters(ArrayList<DirectoryBean> chapters, ShelfRecommendBean bean, int indexOf, String lastChapter);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }

}
