/*
 * One book review with its author, content, reply count and like state. The reply activity reads
 * it from an intent extra to seed its review id and reply count.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.tortalor.baselayer.base.BaseBean;

public class TalkBookComment extends BaseBean {
    public String name;
    public String image;
    public int userId;

    /**
     * Id the reply screen uses both to load this review and to page its replies.
     */
    public String pid;
    public String createTime;   // 创建时间
    public String content;      // 书评内容
    public String vipLevel;     // 用户等级
    public int replyNum;        // 书评回复数量
    public int thumbUpNum;      // 书评点赞数量
    public boolean isThumbUp;   // 是否已点赞

    public void setThumbUpNum(int thumbUpNum) {
        this.thumbUpNum = thumbUpNum;
    }

    public void setThumbUp(boolean b) {
        isThumbUp = b;
    }
}
