/*
 * Declares what the reader's shelf presenter returns to its view: the chapter directory, the
 * read-log report result, the add-to-shelf result, and whether the book is already on the shelf.
 */
package com.selnovik.xuetang.ui.read;

import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.IsShelfBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class ReadShelfContract {
    interface ReadShelfPresenterContract<T> extends BaseContract.BasePresenter<T> {

    }

    public interface ReadShelfView extends BaseContract.BaseView {

        void showDirectory(ArrayList<DirectoryBean> beanList);

        void showReadLogResult(BaseBean bean);

        void showShelfAddResult(BaseBean baseBean);

        void showShelfStatus(IsShelfBean bean);
    }
}
