/*
 * Groups two lists of DepositModel options, recharge and exchange, together with a cash string,
 * each behind a plain getter and setter.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public class DepositInfoModel extends BaseBean {

    /**
     * Both lists are null until set and hold the same DepositModel type, so an item carries its
     * kind only in its own isExchange field, not in the list it came from.
     */
    private List<DepositModel> recharge;
    private List<DepositModel> exchange;
    private String cash;

    public List<DepositModel> getRecharge() {
        return recharge;
    }

    public void setRecharge(List<DepositModel> recharge) {
        this.recharge = recharge;
    }

    public List<DepositModel> getExchange() {
        return exchange;
    }

    public void setExchange(List<DepositModel> exchange) {
        this.exchange = exchange;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

}
