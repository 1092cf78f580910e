/*
 * Lists the two outcomes of a sign attempt: succeeded or cancelled.
 */
package com.selnovik.xuetang.sign;

public enum SignEvent {

    /**
     * 签到成功
     */
    SUCCEED,

    CANCEL
}
