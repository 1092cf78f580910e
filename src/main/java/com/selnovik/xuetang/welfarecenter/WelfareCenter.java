/*
 * Data record for one welfare task row: its title, description, reading-ticket reward, task type
 * code and claim state. The type constants are string codes matched against taskType. The state
 * constants are int codes matched against state. The activity also reads status and message on
 * these objects, which WelfareCenter inherits from BaseBean.
 */
package com.selnovik.xuetang.welfarecenter;

import com.tortalor.baselayer.base.BaseBean;

public class WelfareCenter extends BaseBean {

    /**
     * 任务类型：1.签到 2.充值 3.绑定手机 4.渠道赠送 5.每日阅读 6.分享书籍 7.评分  8.关注公众号 9.设置头像昵称  10.首充福利
     */
    public static final String WELFARE_TYPE_SIGN = "1";
    public static final String WELFARE_TYPE_RECHARGE = "2";
    public static final String WELFARE_TYPE_BIND_PHONE = "3";
    public static final String WELFARE_TYPE_CHANNEL_GIVE = "4";
    public static final String WELFARE_TYPE_DAILY_READ = "5";
    public static final String WELFARE_TYPE_SHARE_BOOK = "6";
    public static final String WELFARE_TYPE_SUPPORT_IYOO = "7";
    public static final String WELFARE_TYPE_ATTENTION_IYOO = "8";
    public static final String WELFARE_TYPE_UPDATE_USER_INFO = "9";
    public static final String WELFARE_TYPE_APP_FIRST_RECHARGE = "10";
    /**
     * 福利状态：100：成功200：待完成400：已领取
     */
    public static final int WELFARE_STATE_SUCCESS = 100;
    public static final int WELFARE_STATE_NOT_YET = 200;
    public static final int WELFARE_STATE_GIVED = 400;

    public String title;
    public String desc;
    public int readTicket;
    /**
     * Compared with equals against the WELFARE_TYPE_* strings, so any unlisted code matches no
     * branch.
     */
    public String taskType;
    /**
     * Ascending order of these codes puts claimable (100) before pending (200) before already
     * received (400).
     */
    public int state;
}
