package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @class describe 获取提现页面未读消息数的接口返回封装
 */
public class RedPointRemind extends BaseBean {

    /**
     * Counts arrive as strings; parse them before comparing with zero.
     */
    public String invite;    //我的->邀请徒弟
    public String task;      //我的->领取任务
    public String message;   //消息

}
