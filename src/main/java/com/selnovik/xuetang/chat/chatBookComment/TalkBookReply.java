/*
 * One reply to a book review, shown by ChatBookCommentReplyAdapter. An empty toUser shows the
 * content without the "回复@" prefix.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.tortalor.baselayer.base.BaseBean;

public class TalkBookReply extends BaseBean {
    public String name;             // 用户名
    public String image;            // 头像
    public String userId;           // 用户id
    public String createTime;       // 创建时间
    public String content;          // 书评回复内容
    public String vipLevel;         // 用户等级
    public String toUser;           // 书评被回复者
}
