/*
 * Two outcome values, SUCCEED and CANCEL, for whether reading was bought.
 */
package com.selnovik.xuetang.read;

/**
 * 名称:是否购买阅读
 */

public enum ExistRead {
    SUCCEED,
    CANCEL

}
