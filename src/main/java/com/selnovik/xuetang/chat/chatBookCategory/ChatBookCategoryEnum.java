/*
 * Its single value is posted on EventBus once a category tag is chosen.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

/**
 * 分类推荐选择成功通知
 */
public enum  ChatBookCategoryEnum {
    SUCCEED
}
