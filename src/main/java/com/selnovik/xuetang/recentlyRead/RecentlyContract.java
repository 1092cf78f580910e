/*
 * Declares the callbacks the recently-read presenter uses to push results to its screens: a
 * clean-up result, a generic result bean, and two list deliveries, one for the full log and one
 * for the latest entry per book.
 */
package com.selnovik.xuetang.recentlyRead;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface RecentlyContract {

    interface View2 extends BaseContract.View2 {

        void showClean(RecentlyReadClean clean);


        void showResult(BaseBean resultMessage);


        void showRecentlyReadList(List<RecentlyReadBookShelf> recentlyReadsList);
        /**
         * 展示列表数据
         *
         * @param recentlyReadsList
         */
        void showReadLogs(List<RecentlyReadBookShelf> recentlyReadsList);
    }


}
