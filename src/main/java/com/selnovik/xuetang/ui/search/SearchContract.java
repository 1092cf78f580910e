/*
 * Declares the view and presenter interfaces for the search screen: the view receives hot-search
 * books and keyword suggestions, and the presenter adds nothing beyond the base presenter type.
 */
package com.selnovik.xuetang.ui.search;

import com.selnovik.xuetang.bean.HotSearchBean;
import com.selnovik.xuetang.bean.SearchKeyBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class SearchContract {
    interface View2 extends BaseContract.BaseView {

        /**
         * 显示更新出的热门搜索书籍
         * @param books
         */
        void showHotSearch(ArrayList<HotSearchBean> books);

        /**
         * 显示查询到的搜索key
         * @param searchKeyBeans
         */
        void showSearchKeys(ArrayList<SearchKeyBean> searchKeyBeans,String key);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

    }
}
