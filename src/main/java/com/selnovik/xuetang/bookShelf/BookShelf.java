/*
 * Carries one bookshelf entry: book identity, display data, reading position and flags, plus a
 * nested Category list for the categories the book belongs to. Instances are plain mutable beans
 * with no checks in any setter. The adapters in this package read the cover, name, page index,
 * chapter count, last chapter name, update flag, purchase flag and shelf id to fill each row. The
 * select flag is view state for edit mode and is kept on the same object as the book data.
 */
package com.selnovik.xuetang.bookShelf;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookShelf extends BaseBean {

    /**
     * Defaults to false for a new instance, so nothing starts out selected.
     */
    private boolean select;//编辑状态用来标记是否被选中

    private String bookAuthor;// 作者
    private String bookCover;//封面
    /**
     * Stored as an int here while Category keeps its id as a String, so comparing the two needs a
     * conversion.
     */
    private int bookCategoryId;//分类id
    /**
     * Shown in both shelf adapters through the total chapter format string.
     */
    private int bookChapterNumber;// 总章节
    private String bookCopyright;// 版权
    private String bookCategory;//分类
    private int bookFinishStatus;//书籍是否完结
    private String bookPlatform;//书籍查找的平台
    /**
     * Both shelf adapters display 0 here as 1, so the values 0 and 1 show the same chapter number.
     */
    private int bookPageIndex;//当前阅读的页面
    /**
     * Decides whether BookShelfAdapter shows the purchased label.
     */
    private boolean bookIsBuy;//本书是否购买过
    private String bookLastChapterName;//最后一章名称
    private String bookChapterId;//本书对应的阅读到的章节id
    /**
     * BookShelfAdapter shows the chat tag icon only when StringUtils2 reports this id as not
     * empty.
     */
    private String bookShelfId;//数据id
    private String bookId;//本书id
    /**
     * Drives the red point marker in both shelf adapters: true shows it, false hides it.
     */
    private boolean hasUpdate;//是否新章节
    private int localRank;//本地书籍排行
    private boolean isLocal;//是否本地书籍
    private String bookName;//书籍名称

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it alter
     * this bean.
     */
    private List<Category> categorys; //返回书籍所属分类

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public int getLocalRank() {
        return localRank;
    }

    public void setLocalRank(int localRank) {
        this.localRank = localRank;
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

    public String getBookShelfId() {
        return bookShelfId;
    }

    public void setBookShelfId(String bookShelfId) {
        this.bookShelfId = bookShelfId;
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

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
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
    /**
     * Pairs a category name with a String id and is itself Serializable.
     */
    public static class Category implements Serializable {

        private String bookCategory;//分类
        private String bookCategoryId;//分类id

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
}
