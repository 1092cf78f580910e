package com.selnovik.xuetang.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A chapter of a book's directory, stored for one user. The key is user, book and chapter
 * together, so storing the directory again updates its chapters in place. bookContent is the name
 * of the chapter's text on the storage service.
 */
public class DownloadItem extends RealmObject {

    @PrimaryKey
    private String id;
    private String userId;
    private int bookId;
    private int bookChapterId;
    private int bookChapterSort;
    private String bookTitle;
    private String bookContent;
    private int words;
    private int isFree;
    private int isVip;
    private int buyState;
    private boolean selected;

    private void updateId() {
        id = userId + "-" + bookId + "-" + bookChapterId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        updateId();
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
        updateId();
    }

    public int getBookChapterId() {
        return bookChapterId;
    }

    public void setBookChapterId(int bookChapterId) {
        this.bookChapterId = bookChapterId;
        updateId();
    }

    public int getBookChapterSort() {
        return bookChapterSort;
    }

    public void setBookChapterSort(int bookChapterSort) {
        this.bookChapterSort = bookChapterSort;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getName() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookContent() {
        return bookContent;
    }

    public String getObjectKey() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public void setFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsFree(int isFree) {
        setFree(isFree);
    }

    /**
     * 1 for a VIP chapter, 0 for a free one.
     */
    public int getVipState() {
        return isVip;
    }

    public void setVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsVip(int isVip) {
        setVip(isVip);
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
