/*
 * Events on EventBus: the web fragments post HIDE, SHOW and GO_CHAT, while FeaturedFragment
 * handles EXCHANGE_TAB.
 */
package com.selnovik.xuetang.bookStore;

public enum ToolbarAction {
    /**
     * 隐藏标签栏
     */
    HIDE,
    /**
     * 显示标签栏
     */
    SHOW,
    /**
     * 跳转到聊天页面
     */
    GO_CHAT,
    /**
     * 切换标签页时，精选页面请求轮播图位置
     */
    EXCHANGE_TAB,
}
