/*
 * Holds the QQ wallet payment the server prepared as text fields read only through getters. No
 * method in the class sets or checks a value, so any field the response lacks stays null and
 * callers must test for it.
 */
package com.tortalor.baselayer.pay;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Prepared QQ wallet payment returned by the server.
 */
public class PayQQWalletParameter extends BaseBean {

    private String appId;
    private String serialNumber;
    private String callbackScheme;
    private String tokenId;
    private String pubAcc;
    private String pubAccHint;
    /**
     * The nonce and timestamp are kept as strings exactly as received, with no parsing into
     * numbers here.
     */
    private String nonce;
    private String timestamp;
    private String bargainorId;
    /**
     * sign and sigType are carried unchanged; this class neither computes nor verifies them.
     */
    private String sign;
    private String sigType;
    private String orderId;

    public String getAppId() {
        return appId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCallbackScheme() {
        return callbackScheme;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getPubAcc() {
        return pubAcc;
    }

    public String getPubAccHint() {
        return pubAccHint;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getBargainorId() {
        return bargainorId;
    }

    public String getSign() {
        return sign;
    }

    public String getSigType() {
        return sigType;
    }

    public String getOrderId() {
        return orderId;
    }
}
