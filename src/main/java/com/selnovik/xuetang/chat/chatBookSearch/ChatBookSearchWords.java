/*
 * Holds the hot search words that the activity splits into tappable tags.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookSearchWords extends BaseBean {
    // 逗号分隔的搜索热词
    public String content;
}
