/*
 * Holds one recharge entry as returned by the API and displayed by RechargeRecordAdapter: coin and
 * read-ticket amounts, a pay type label, status and type codes, and creation and update times. It
 * is Serializable and exposes plain getters and setters that do no validation.
 */
package com.selnovik.xuetang.rechargeRecord;

import java.io.Serializable;

public class RechargeRecord  implements Serializable {

    private int coin;
    private String payType;
    private int status;
    /**
     * Both times are kept as long values; the adapter passes createTime to DateUtils for display.
     */
    private long updateTime;
    private long createTime;
    private int type;

    public int getReadTicket() {
        return readTicket;
    }

    public void setReadTicket(int readTicket) {
        this.readTicket = readTicket;
    }

    private int readTicket;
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
