package com.selnovik.xuetang.book.component.widget;

/**
 * 描述：章节加载状态的枚举类
 */
public enum BookStatus {

    /**
     * 没有上一章
     */
    NO_PRE_PAGE,

    /**
     * 没有下一章
     */
    NO_NEXT_PAGE,

    /**
     * 加载上一章失败
     */
    PRE_CHAPTER_LOAD_FAILURE,

    /**
     * 加载下一章失败
     */
    NEXT_CHAPTER_LOAD_FAILURE,

    /**
     * 加载成功
     */
    LOAD_SUCCESS;
}
