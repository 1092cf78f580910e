/*
 * Declares the view callbacks BookPresenter uses to hand back book detail, shelf status, the
 * shelf-add reply, recommendation lists and chapter directories, on top of BaseView's error
 * display.
 */
package com.selnovik.xuetang.ui.book;

import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.IsShelfBean;
import com.selnovik.xuetang.bean.OtherBookBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class BookContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

    }

    public interface View2 extends BaseContract.BaseView {

        void onBookDetailLoaded(BookDetailBean detailBean);

        void onShelfStatusLoaded(IsShelfBean bean);

        void onShelfAddResult(BaseBean bean);

        void onGuessLikeLoaded(ArrayList<OtherBookBean> guessLikes);

        void onMonthListLoaded(ArrayList<OtherBookBean> monthList);

        void onDirectoryLoaded(ArrayList<DirectoryBean> directoryList);

        /**
         * Both directory callbacks receive the same chapter-list reply; BookPresenter picks one by
         * which load method was called.
         */
        void onChapterDirectoryLoaded(ArrayList<DirectoryBean> directoryList);
    }

}
