/*
 * Marks whether an article was just saved or unsaved.
 */
package com.selnovik.xuetang.community;

public enum SaveEvent {
    SAVE, //表示当前有文章收藏了
    DISCARD //表示当前有文章取消收藏了
}
