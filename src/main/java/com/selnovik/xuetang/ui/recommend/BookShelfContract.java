/*
 * Pairs the presenter and view roles for adding to the shelf; the view receives the result
 * together with the originating book and TextView.
 */
package com.selnovik.xuetang.ui.recommend;

import android.widget.TextView;

import com.selnovik.xuetang.bean.RecommendBookBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

public class BookShelfContract {
    interface BookShelfPresenter extends BaseContract.BasePresenter {
    }

    public interface BookShelfView extends BaseContract.BaseView {

        void showAddResult(BaseBean bean, RecommendBookBean book, TextView tv);
    }
}
