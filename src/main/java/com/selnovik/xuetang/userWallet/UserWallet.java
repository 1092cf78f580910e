/*
 * Holds wallet balances in public fields, with counts as ints and amounts as strings; only coin
 * also has a setter.
 */
package com.selnovik.xuetang.userWallet;

import com.tortalor.baselayer.base.BaseBean;

public class UserWallet extends BaseBean{
    public int coin;// 渠道币
    public int readTicket;// 阅读券
    public int dayTicket;// 日票
    public int monthTicket;// 月票
    public String cash;//	提现现金数
    public String ingot;//	元宝
    public String cashSum;//	累计总资产

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
