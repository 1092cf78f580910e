/*
 * Plain data holder for one cash income record: the amount, the task name and the creation time,
 * all kept as strings.
 */
package com.selnovik.xuetang.income;

import com.tortalor.baselayer.base.BaseBean;

public class CashDetail extends BaseBean {
    public String cash;
    public String taskName;
    public String createTime;
}
