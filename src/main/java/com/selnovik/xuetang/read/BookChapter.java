/*
 * Holds one entry of a book's chapter list as the directory screen and its adapter use it. It
 * carries the chapter's id, title, VIP flag, price and word count, plus per-user flags for read,
 * bought, consumed and saved locally.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

/**
 * <p/>书籍章节;列表,目录</P>
 */

public class BookChapter extends BaseBean {
    private int chapterId;
    private String chapterTitle;
    /**
     * In this code 1 marks a VIP chapter and 0 a free one; any other value is handled as neither.
     */
    private int isVip;
    private boolean isRead;
    private boolean isBuy;
    /**
     * Starts as false until a setter changes it.
     */
    private boolean hasConsume = false;
    /**
     * The directory screen sets this to true when the chapter's local file is longer than 50
     * bytes, and the adapter then shows the chapter as cached.
     */
    private boolean isSave;
    private int chapterPrice; // 章节价格
    private int words;//章节字数


    public boolean isHasConsume() {
        return hasConsume;
    }

    public void setHasConsume(boolean hasConsume) {
        this.hasConsume = hasConsume;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    @Override
    public String toString() {
        // Prints only the id, title and VIP flag; price, word count and the boolean flags are left
        // out.
        return "BookChapter{" +
                "chapterId=" + chapterId +
                ", chapterTitle='" + chapterTitle + '\'' +
                ", isVip=" + isVip +
                '}';
    }

    public int getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }
}
