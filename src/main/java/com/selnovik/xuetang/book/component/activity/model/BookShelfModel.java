/*
 * Describes one book on a shelf: identity and text fields, reading position (chapter id, chapter
 * number, page index, current title), finish and purchase flags, and a list of categories. It also
 * keeps per-entry flags such as select, isLocal and hasUpdate that can be toggled through their
 * setters. Every field is private with a plain getter and setter, so values pass through
 * unchanged, and no method checks or derives anything.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookShelfModel extends BaseBean {
    /**
     * systemTime reads 0 until set and is only stored and returned; its unit is not fixed here.
     */
    private long systemTime;
    /**
     * bookChapterNumber, like bookPageIndex, is an int that reads 0 when unset, so 0 cannot be
     * told apart from a missing value.
     */
    private int bookChapterNumber;
    /**
     * All of these strings are null until set, bookId included, so code that keys on the id must
     * guard against null.
     */
    private String bookId, bookAuthor, bookName, desc, bookCover,
            bookCategory, bookShelfId, bookCopyright,
            bookPlatform, bookLastChapterName, currentTitle, bookChapterId;

    /**
     * bookFinishStatus is a plain int with no named constants here, so the meaning of each value
     * comes from whoever sets it.
     */
    private int bookFinishStatus; //完结状态
    private int bookPageIndex;
    /**
     * All four flags default to false; setLocal writes the field isLocal, so accessor-based
     * mapping sees a property named local while field-based mapping sees isLocal.
     */
    private boolean bookIsBuy, isLocal, select, hasUpdate;

    /**
     * categorys stays null until setCategorys is called and holds Category entries whose ids are
     * strings.
     */
    private List<Category> categorys;

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * bookCategoryId here is an int, while Category.bookCategoryId is a String, so moving an id
     * between the two needs parsing or formatting; although it is declared among the methods, it
     * is an ordinary instance field.
     */
    private int bookCategoryId;
    public String getBookShelfId() {
        return bookShelfId;
    }

    public void setBookShelfId(String bookShelfId) {
        this.bookShelfId = bookShelfId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }



    public List<Category> getCategorys() {
        return categorys;
    }

    /**
     * setCategorys stores the caller's list reference, so later edits to that list are visible
     * through getCategorys.
     */
    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    /**
     * Category pairs a category id with its name, both strings and null until set; it implements
     * Serializable so entries can be written with Java serialization.
     */
    public static class Category implements Serializable {
        private String bookCategoryId;
        private String bookCategory;

        public String getBookCategory() {
            return bookCategory;
        }

        public void setBookCategory(String bookCategory) {
            this.bookCategory = bookCategory;
        }

        public String getBookCategoryId() {
            return bookCategoryId;
        }

        public void setBookCategoryId(String bookCategoryId) {
            this.bookCategoryId = bookCategoryId;
        }
    }

    public String getBookLastChapterName() {
        return bookLastChapterName;
    }

    public void setBookLastChapterName(String bookLastChapterName) {
        this.bookLastChapterName = bookLastChapterName;
    }

    public int getBookFinishStatus() {
        return bookFinishStatus;
    }

    public void setBookFinishStatus(int bookFinishStatus) {
        this.bookFinishStatus = bookFinishStatus;
    }

    public String getBookPlatform() {
        return bookPlatform;
    }

    public void setBookPlatform(String bookPlatform) {
        this.bookPlatform = bookPlatform;
    }

    public int getBookPageIndex() {
        return bookPageIndex;
    }

    public void setBookPageIndex(int bookPageIndex) {
        this.bookPageIndex = bookPageIndex;
    }


    public boolean isBookIsBuy() {
        return bookIsBuy;
    }

    public void setBookIsBuy(boolean bookIsBuy) {
        this.bookIsBuy = bookIsBuy;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }


    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public int getBookCategoryId() {
        return bookCategoryId;
    }

    public void setBookCategoryId(int bookCategoryId) {
        this.bookCategoryId = bookCategoryId;
    }

    public int getBookChapterNumber() {
        return bookChapterNumber;
    }

    public void setBookChapterNumber(int bookChapterNumber) {
        this.bookChapterNumber = bookChapterNumber;
    }



    public String getBookCopyright() {
        return bookCopyright;
    }

    public void setBookCopyright(String bookCopyright) {
        this.bookCopyright = bookCopyright;
    }


    public String getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(String bookCategory) {
        this.bookCategory = bookCategory;
    }

    public String getBookChapterId() {
        return bookChapterId;
    }

    public void setBookChapterId(String bookChapterId) {
        this.bookChapterId = bookChapterId;
    }

}
