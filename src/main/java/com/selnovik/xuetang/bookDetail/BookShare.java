package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Share content from bookShare and chatBookShare: the title text, description, link and cover
 * image of a book (image) or of a chat book's role (roleCover).
 */
public class BookShare extends BaseBean {
    public String image;
    public String roleCover;
    public String content;
    public String desc;
    public String shareUrl;

    public String getRoleCover() {
        return roleCover;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
