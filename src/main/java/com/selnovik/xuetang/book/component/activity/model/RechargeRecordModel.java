/*
 * Serializable bean for one recharge record: payment channel, coin amount, read tickets, numeric
 * type and status codes, and creation and update times. Each private field has a plain getter and
 * setter, with no logic or checks.
 */
package com.selnovik.xuetang.book.component.activity.model;

import java.io.Serializable;

public class RechargeRecordModel implements Serializable {

    /**
     * {"coin":15,"createTime":1534255405,"payType":"alipay","type":1,"updateTime":1534255406,"status":2,"readTicket":0}
     */

    private int readTicket;
    private String payType;
    /**
     * Plain long that is stored as given, with no unit conversion here; the sample record above
     * carries ten-digit values for both times.
     */
    private long createTime;
    private long updateTime;
    private int type;
    private int coin;
    /**
     * Numeric code with no constants defined in this class; the sample record shows 2.
     */
    private int status;

    public int getReadTicket() {
        return readTicket;
    }

    public void setReadTicket(int readTicket) {
        this.readTicket = readTicket;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
