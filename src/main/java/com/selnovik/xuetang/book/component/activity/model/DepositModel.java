/*
 * Describes one deposit option: string id, coin, bonus coin, amount and description, plus an
 * exchange flag and a task id. Only isSelected is private; it is read and written through
 * isSelected and setSelected and starts false.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class DepositModel extends BaseBean {

    public String id;
    public String coin;   // 阅读币
    public String giveCoin; //赠送币
    public String amount;  //  充值金额
    public String description;
    public boolean isExchange; // 是否是兑换类型
    public String taskId; //任务id
    private boolean isSelected;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
