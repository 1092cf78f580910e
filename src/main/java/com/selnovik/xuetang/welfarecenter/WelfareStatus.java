/*
 * Names welfare task kinds as constants; declaration order fixes each ordinal, so inserting a
 * constant shifts the ordinals of those after it.
 */
package com.selnovik.xuetang.welfarecenter;

public enum WelfareStatus {
    BIND_PHONE,                 //绑定手机号码
    DAILY_READ,                 //每日阅读
    SHARE_BOOK,                 //分享书籍
    SUPPORT_IYOO,
    ATTENTION_IYOO,
    UPDATE_USER_INFO,           //完善用户信息
    FIRST_RECHARGE              //首次充值
}
