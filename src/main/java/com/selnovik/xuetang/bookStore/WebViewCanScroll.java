/*
 * A two-constant enum whose comments label TRUE as scrollable and FALSE as not scrollable.
 */
package com.selnovik.xuetang.bookStore;

public enum WebViewCanScroll {

    /**
     * 可滑动
     */
    TRUE,
    /**
     * 不可滑动
     */
    FALSE;

}
