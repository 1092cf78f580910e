/*
 * One ingot record row with task name, ingot amount and creation time, all held as strings.
 */
package com.selnovik.xuetang.income;

import com.tortalor.baselayer.base.BaseBean;

public class IngotDetail extends BaseBean {
    public String taskName;
    public String ingot;
    public String createTime;
}
