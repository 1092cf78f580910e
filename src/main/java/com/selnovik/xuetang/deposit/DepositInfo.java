/*
 * Holds the deposit screen's data: the cash balance as a string plus the recharge and exchange
 * option lists. showDepositInfo reads all three to fill the two grids and the balance label.
 */
package com.selnovik.xuetang.deposit;

import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public class DepositInfo extends BaseBean {

    private String cash;
    private List<Deposit> recharge;
    private List<Deposit> exchange;

    public List<Deposit> getRecharge() {
        return recharge;
    }

    public void setRecharge(List<Deposit> recharge) {
        this.recharge = recharge;
    }

    public List<Deposit> getExchange() {
        return exchange;
    }

    public void setExchange(List<Deposit> exchange) {
        this.exchange = exchange;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
