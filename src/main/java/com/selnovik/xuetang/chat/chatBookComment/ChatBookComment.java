/*
 * Plain data holder for one book comment: ids, author name, vip level and avatar image, text,
 * reply and thumb-up counts, and a creation time held as a long.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookComment extends BaseBean {

    public String id;
    public String pid;
    public String talkId;
    public String chapterId;
    public String name;
    public String bookId;
    public String content;
    public String vipLevel;
    public String image;
    public int userId;
    public int replyNum;
    public int thumbUpNum;
    public long createTime;
}
