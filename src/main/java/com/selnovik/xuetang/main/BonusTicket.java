/*
 * Response bean for a welfare reward claim. The int state codes say whether the reward was
 * granted, and a string task type names the welfare task it belongs to.
 */
package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

public class BonusTicket extends BaseBean {
    /**
     * These codes are compared with state, not with the inherited status; MainActivity acts only
     * on WELFARE_STATE_SUCCESS (100).
     */
    public static final int WELFARE_STATE_NOT_YET = 200; // 未领取
    public static final int WELFARE_STATE_SUCCESS = 100; // 领取成功
    public static final int WELFARE_STATE_GIVED = 400; // 已领取

    // 福利类型
    public static final String WELFARE_TYPE_SIGN = "1";
    /**
     * Type codes are strings, so compare them with equals against taskType; "5" is the daily-read
     * task that MainActivity claims.
     */
    public static final String WELFARE_TYPE_RECHARGE = "2";
    public static final String WELFARE_TYPE_BIND_PHONE = "3";
    public static final String WELFARE_TYPE_CHANNEL_GIVE = "4";
    public static final String WELFARE_TYPE_DAILY_READ = "5";
    public static final String WELFARE_TYPE_SHARE_BOOK = "6";
    public static final String WELFARE_TYPE_SUPPORT_IYOO = "7";
    public static final String WELFARE_TYPE_ATTENTION_IYOO = "8";
    public static final String WELFARE_TYPE_UPDATE_USER_INFO = "9";
    public static final String WELFARE_TYPE_APP_FIRST_RECHARGE = "10";

    public String title;
    public String desc;
    /**
     * Holds one of the WELFARE_STATE_* codes.
     */
    public int state;
    public int readTicket;
    /**
     * Holds one of the WELFARE_TYPE_* strings.
     */
    public String taskType;
}
