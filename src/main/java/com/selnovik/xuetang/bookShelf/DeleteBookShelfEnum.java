package com.selnovik.xuetang.bookShelf;

/**
 * 显示删除框的监听
 */

public enum DeleteBookShelfEnum {
    /**
     * Only two values, so code reacting to the delete prompt has no third outcome.
     */
    SUCCEED,// 正确
    CANCEL;// 取消
}
