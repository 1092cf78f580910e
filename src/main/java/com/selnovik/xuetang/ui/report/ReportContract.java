/*
 * Ties the error report screen to its presenter: the view gets onReportSuccess with the server's
 * reply after a report.
 */
package com.selnovik.xuetang.ui.report;

import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

/**
 * 提交报错Mvp
 */
public class ReportContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T>{

    }

    public interface View2 extends BaseContract.BaseView{

        void onReportSuccess(BaseBean baseBean);
    }
}
