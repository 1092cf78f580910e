/*
 * Ties the feedback screen to its presenter: the view gets onFeedBackSuccess with the server's
 * reply after a submission.
 */
package com.selnovik.xuetang.ui.report;

import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

/**
 * 描述： 反馈页面契约
 */

public class FeedBackContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T>{

    }

    public interface View2 extends BaseContract.BaseView{

        void onFeedBackSuccess(BaseBean baseBean);
    }
}
