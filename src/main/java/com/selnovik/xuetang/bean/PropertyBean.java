/*
 * Holds a user's coin, score and userHaodao balances, each as a string rather than a number.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class PropertyBean extends BaseBean {

    public String userPurchase; // 我的优币
    public String userChange; // 充值优币
    public String userScore; // 我的积分
    public String userHaodao; // 我的豪道

}
