package com.tortalor.baselayer.pay;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Prepared Alipay payment returned by the server: the signed order string.
 */
public class PayAliParameter extends BaseBean {

    private String orderStr;
    private String orderId;

    public String getOrderStr() {
        return orderStr;
    }

    public String getOrderId() {
        return orderId;
    }
}
