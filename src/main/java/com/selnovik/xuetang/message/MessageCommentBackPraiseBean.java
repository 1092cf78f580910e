/*
 * Holds one reply or praise remind for the message screens. Every field except form has only a
 * getter, so form is the only value the code here can change after construction.
 */
package com.selnovik.xuetang.message;

import com.tortalor.baselayer.base.BaseBean;

/**
 * One comment reply or praise remind. form tells the source apart: 1 for book comments, 2 for chat
 * novel comments; the screens set it after loading.
 */
public class MessageCommentBackPraiseBean extends BaseBean {
    /**
     * Stays 0 until setForm is called.
     */
    private int form;
    private String pid;
    private String bookId;
    private String bookName;
    private String chapterId;
    private String chapterName;
    private String contentId;
    private String replyId;
    /**
     * A boxed Long, so it can be null. Unboxing it to a long without a check would throw
     * NullPointerException.
     */
    private Long createTime;
    private String image;
    private String name;
    private String content;
    private String mainContent;
    private String subContent;

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public String getPid() {
        return pid;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getMainContent() {
        return mainContent;
    }

    public String getSubContent() {
        return subContent;
    }
}
