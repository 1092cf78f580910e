/*
 * Bean for one welfare task entry: description, title, numeric state, read-ticket amount and a
 * taskType string. The WELFARE_TYPE constants are strings, matching taskType, and the
 * WELFARE_STATE constants are ints, matching state.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class WelfareCenterModel extends BaseBean {
    public static final String WELFARE_TYPE_SIGN = "1";//新人任务:签到
    public static final String WELFARE_TYPE_RECHARGE = "2";//新人任务:充值
    public static final String WELFARE_TYPE_BIND_PHONE = "3";//新人任务:绑定手机
    public static final String WELFARE_TYPE_CHANNEL_GIVE = "4";//新人任务:渠道赠送书币
    public static final String WELFARE_TYPE_DAILY_READ = "5";//新人任务:阅读时长
    public static final String WELFARE_TYPE_SHARE_BOOK = "6";//新人任务:分享书籍
    public static final String WELFARE_TYPE_SUPPORT_IYOO = "7";//新人任务:支持
    public static final String WELFARE_TYPE_ATTENTION_IYOO = "8";//新人任务:微信关注并绑定
    public static final String WELFARE_TYPE_UPDATE_USER_INFO = "9";//新人任务:完善信息免费送书币
    public static final String WELFARE_TYPE_APP_FIRST_RECHARGE = "10";//新人任务:APP充值书币送阅读券

    /**
     * State codes do not rise with progress (not yet 200, done 100, given 400), so compare them
     * for equality, never by order.
     */
    public static final int WELFARE_STATE_NOT_YET = 200;//还未完成
    public static final int WELFARE_STATE_SUCCESS = 100;//已完成
    public static final int WELFARE_STATE_GIVED = 400;//已赠送

    public String desc;
    public String title;
    /**
     * Reads 0 when absent, which matches none of the three state constants.
     */
    public int state;
    public int readTicket;
    public String taskType;
}
