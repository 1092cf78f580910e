/*
 * Enum whose only value is THUMB_UP.
 */
package com.selnovik.xuetang.news;

public enum CommentEvent {
    THUMB_UP    //评论点赞
}
