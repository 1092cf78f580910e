/*
 * One read-ticket record shown in a list row: total and readTicket are put into text views,
 * endTime is formatted as the expiry date, and from holds one of the TYPE_ codes, which the
 * adapter compares by string equality to choose a source label.
 */
package com.selnovik.xuetang.readTicketRecord;

import com.tortalor.baselayer.base.BaseBean;

public class ReadTicket extends BaseBean
{
	public static final String TYPE_SIGN = "1";//签到获得
	public static final String TYPE_RECHARGE = "2";//充值获得
	public static final String TYPE_BIND_PHONE = "3";//绑定手机赠送
	public static final String TYPE_CHANNEL_GIFTS = "4";//渠道用户赠送
	public static final String TYPE_DAILY_READ = "5";//每日阅读赠送
	public static final String TYPE_SHARE_BOOK = "6";//书籍分享赠送
	public static final String TYPE_SUPPORT_IYOO = "7";
	public static final String TYPE_ATTENTION_IYOO = "8";//关注赠送
	public static final String TYPE_UPDATE_USER_INFO = "9";//更新用户信息赠送
	public static final String TYPE_APP_FIRST_RECHARGE = "10";//APP首次充值送读票

    public String readTicket;//读票数
    public long endTime;
    public String from;
    public String total;
}
