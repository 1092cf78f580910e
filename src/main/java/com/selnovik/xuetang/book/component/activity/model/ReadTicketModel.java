/*
 * Describes a read-ticket grant: its amount, source, total and a long expiry time, with string
 * constants for the source types.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ReadTicketModel extends BaseBean{
    /**
     * The type constants are numeric strings from "1" to "10", so matching a from value needs
     * equals on text, not ==, and string ordering differs from numeric ordering: "10" sorts before
     * "2".
     */
    public final static String TYPE_SIGN = "1";
    public final static String TYPE_RECHARGE = "2";
    public final static String TYPE_BIND_PHONE = "3";
    public final static String TYPE_CHANNEL_GIFTS = "4";
    public final static String TYPE_DAILY_READ = "5";
    public final static String TYPE_SHARE_BOOK = "6";
    public final static String TYPE_SUPPORT_IYOO = "7";
    public final static String TYPE_ATTENTION_IYOO = "8";
    public final static String TYPE_UPDATE_USER_INFO = "9";
    public final static String TYPE_APP_FIRST_RECHARGE = "10";

    public String readTicket;
    public String from;
    public String total;
    public long endTime; //到期时间
}
