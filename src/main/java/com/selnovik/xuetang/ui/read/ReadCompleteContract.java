/*
 * Declares what the book-end screen and its presenter exchange: the view receives the end-of-book
 * recommendation, the recommended book's detail, and a like or dislike result together with its
 * type.
 */
package com.selnovik.xuetang.ui.read;

import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.EndRecommendBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

public class ReadCompleteContract {
    interface ReadCompletePresenterContract<T> extends BaseContract.BasePresenter<T> {

    }

    public interface ReadCompleteView extends BaseContract.BaseView {
        void showEndRecommend(EndRecommendBean bean);

        void showBookDetail(BookDetailBean bean);

        void showLikeResult(BaseBean bean, int type);
    }
}
