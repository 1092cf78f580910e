package com.selnovik.xuetang.ui.contract;

import com.iyoo.framework.base.BaseBean;

/**
 * A screen that reports its reading count and hears the answer.
 */
public interface ReportView {

    void onReadCountReset(BaseBean baseBean);
}
