package com.selnovik.xuetang.push;

/**
 * Push message kinds; ordinal() follows this declaration order, so inserting a constant shifts
 * later values.
 */
public enum PushMsgType {

    //系统消息
    PUSH_MSG_SYSTEM,
    //点赞
    PUSH_MSG_PRAISE,
    //评论回复
    PUSH_MSG_COMMENT_REPLY,
    //书籍更新
    PUSH_MSG_BOOK_UPDATE,
}
