package com.selnovik.xuetang.bookShelf;

/**
 * 书架排序枚举,确定/取消
 */

public enum BookShelfSortEnum {
    /**
     * Only these two outcomes exist, so handling code has no third case to cover.
     */
    SUCCESS,// 确定
    CANCEL;// 取消
}
