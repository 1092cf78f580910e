/*
 * Declares the view callbacks that CategoryPresenter drives; both category fragments implement
 * View2 and leave empty the method they do not use.
 */
package com.selnovik.xuetang.ui.category;

import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.CategoryBookBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class CategoryContract {

    interface Presenter<T extends BaseContract.BaseView> extends BaseContract.BasePresenter<T> {
    }

    public interface View2 extends BaseContract.BaseView {

        void showCategories(ArrayList<CategoryBean> categories);

        void showBooks(ArrayList<CategoryBookBean> books);

    }
}
