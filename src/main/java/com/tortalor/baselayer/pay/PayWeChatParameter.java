/*
 * Holds the WeChat payment the server prepared as read-only strings. Nothing in the class assigns
 * them, so absent values stay null.
 */
package com.tortalor.baselayer.pay;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Prepared WeChat payment returned by the server.
 */
public class PayWeChatParameter extends BaseBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp stays a string as received rather than a number.
     */
    private String timestamp;
    /**
     * sign is passed through untouched; this class neither builds nor checks it.
     */
    private String sign;
    private String orderId;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderId() {
        return orderId;
    }
}
