/*
 * Holds one reading-progress record for a book. It has ids for the book and chapter, display
 * fields such as name, cover and allonym, and counters for the current chapter, chapters read,
 * chapter total and read rate. It extends BaseBean and exposes plain getters and setters with no
 * validation, so values are kept exactly as set.
 */
package com.selnovik.xuetang.recentlyRead;

import com.tortalor.baselayer.base.BaseBean;

public class UserReadLogDistinctList extends BaseBean {

    private String chapterId;
    private String allonym;
    private int currentChapter;
    private int chapterReadNumber;
    private String bookName;
    private String bookCover;
    private int chapterTotal;
    private String bookId;
    /**
     * Int fields default to 0 when never set, so a missing readRate reads as 0 rather than as
     * absent.
     */
    private int readRate;


    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getAllonym() {
        return allonym;
    }

    public void setAllonym(String allonym) {
        this.allonym = allonym;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getChapterReadNumber() {
        return chapterReadNumber;
    }

    public void setChapterReadNumber(int chapterReadNumber) {
        this.chapterReadNumber = chapterReadNumber;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getReadRate() {
        return readRate;
    }

    public void setReadRate(int readRate) {
        this.readRate = readRate;
    }
}
