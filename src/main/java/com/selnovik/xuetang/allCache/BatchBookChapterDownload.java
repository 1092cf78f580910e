/*
 * Plain holder for a list of nested chapter records. Each record stores a chapter id, a title, a
 * book id and a des string through getters and setters that do no checking.
 */
package com.selnovik.xuetang.allCache;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Server response that carries a list of chapter entries. Its nested BookChapter is a separate
 * type from com.selnovik.xuetang.read.BookChapter.
 */
public class BatchBookChapterDownload extends BaseBean {

    /**
     * Stays null until setList runs; getList returns the stored reference itself.
     */
    private List<BookChapter> list;

    public List<BookChapter> getList() {
        return list;
    }

    public void setList(List<BookChapter> list) {
        this.list = list;
    }

    /**
     * The class is static and Serializable, so records exist without an outer instance and can be
     * written with Java serialization.
     */
    public static class BookChapter implements Serializable {

        private String des;
        private int chapterId;
        private String chapterTitle;
        private int bookId;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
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

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }
    }
}
