/*
 * Holds one record as public string fields: cash, coin, type, date, task name, order status and
 * trade number.
 */
package com.selnovik.xuetang.withdraw;

import com.tortalor.baselayer.base.BaseBean;

public class WithdrawRecord extends BaseBean {
    public String cash;
    public String type;
    public String date;
    public String taskName;
    public String orderStatus;
    public String tradeNo;
    public String coin;
}
