package com.selnovik.xuetang.bookReview;

import java.io.Serializable;

/**
 * One reply under a book comment, from bookReplyList: who wrote it (userId, name, image,
 * vipLevel), whom it answers (toUser, empty for a reply to the comment itself), its text and
 * creation time.
 */
public class BookReply implements Serializable {
    private int userId;
    private String name;
    private String image;
    private String vipLevel;
    private String toUser;
    private String content;
    private String createTime;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getToUser() {
        return toUser;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
