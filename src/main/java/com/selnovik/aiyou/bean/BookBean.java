/*
 * Carries one book's display and reading data as private fields behind plain getters and setters.
 * The data covers names, author, chapter text and navigation ids, chapter costs, shelf state,
 * category and topic text, and two in-memory images. Every field has exactly one getter and one
 * setter, and each setter stores its argument as given with no check, conversion or copy, so null
 * and empty values pass straight through. No constructor fills anything, so a new instance reads
 * null in every field until a setter runs.
 */
package com.selnovik.aiyou.bean;

import android.graphics.Bitmap;

/**
 * It does not implement Serializable and has no toString, unlike the response beans. Printing it
 * shows only the default class name and hash, and Java serialization rejects it.
 */
public class BookBean {
    private String bookName;
    private String chapterName;
    /**
     * The coin, count, word and price fields are Strings rather than numbers. Any arithmetic or
     * comparison needs parsing by the caller, and a failed parse of null or non-numeric text
     * happens there, not here.
     */
    private String nextChapterCoin;
    private String preChapterCoin;
    private String bookIsSubscribe;
    private String bookAuthor;
    private String chapterId;
    private String clickNumber;
    private String commentNumber;
    private String startChapterId;
    private String chapterContent;
    private String chapterCatalog;
    private String bookVipChapter;
    private String bookAbstruct;
    private String bookPath;
    private String bookContinuted;
    private String bookWords;
    private String recommondReason;
    private String topicName;
    private String bookChapterPrice;
    /**
     * The shelf values are independent Strings; setting one never updates another.
     */
    private String bookShelfTime;
    private String bookShelfOrder;
    private String bookReadPro;
    private String bookShelfNear;
    private String bookCoverImgPath;
    /**
     * book_id keeps its underscore name, so its accessors are getBook_id and setBook_id.
     */
    private String book_id;
    private String bookSubscribeTime;
    private String bookCategoryId;
    /**
     * Navigation chapter ids are Strings too, and nothing here checks that preChapterId, chapterId
     * and nextChapterId differ or form a sequence.
     */
    private String preChapterId;
    private String nextChapterId;
    private String bookCategoryName;
    private String bookTypeName;
    private String bookShelfFav;
    private String recommendDisplay;
    private String topicAbstruct;
    /**
     * bookCoverImg and bit hold Bitmap references, separate from bookCoverImgPath. Setting the
     * path neither loads nor clears an image, and the two Bitmap fields are never linked to each
     * other.
     */
    private Bitmap bookCoverImg;
    private Bitmap bit;
    /**
     * isExistShelf is a String, not a boolean, so any yes/no test on it is left to the caller's
     * reading of the text.
     */
    private String isExistShelf;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookContinuted() {
        return bookContinuted;
    }

    public void setBookContinuted(String bookContinuted) {
        this.bookContinuted = bookContinuted;
    }

    public String getBookAbstruct() {
        return bookAbstruct;
    }

    public void setBookAbstruct(String bookAbstruct) {
        this.bookAbstruct = bookAbstruct;
    }

    public String getBookWords() {
        return bookWords;
    }

    public void setBookWords(String bookWords) {
        this.bookWords = bookWords;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getTopicAbstruct() {
        return topicAbstruct;
    }

    public void setTopicAbstruct(String topicAbstruct) {
        this.topicAbstruct = topicAbstruct;
    }

    public String getRecommendDisplay() {
        return recommendDisplay;
    }

    public void setRecommendDisplay(String recommendDisplay) {
        this.recommendDisplay = recommendDisplay;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getRecommondReason() {
        return recommondReason;
    }

    public void setRecommondReason(String recommondReason) {
        this.recommondReason = recommondReason;
    }

    public String getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(String clickNumber) {
        this.clickNumber = clickNumber;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public String getChapterCatalog() {
        return chapterCatalog;
    }

    public void setChapterCatalog(String chapterCatalog) {
        this.chapterCatalog = chapterCatalog;
    }

    public String getStartChapterId() {
        return startChapterId;
    }

    public void setStartChapterId(String startChapterId) {
        this.startChapterId = startChapterId;
    }

    public String getPreChapterCoin() {
        return preChapterCoin;
    }

    public void setPreChapterCoin(String preChapterCoin) {
        this.preChapterCoin = preChapterCoin;
    }

    public String getNextChapterCoin() {
        return nextChapterCoin;
    }

    public void setNextChapterCoin(String nextChapterCoin) {
        this.nextChapterCoin = nextChapterCoin;
    }

    public String getPreChapterId() {
        return preChapterId;
    }

    public void setPreChapterId(String preChapterId) {
        this.preChapterId = preChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public String getBookSubscribeTime() {
        return bookSubscribeTime;
    }

    public void setBookSubscribeTime(String bookSubscribeTime) {
        this.bookSubscribeTime = bookSubscribeTime;
    }

    public String getBookCategoryId() {
        return bookCategoryId;
    }

    public void setBookCategoryId(String bookCategoryId) {
        this.bookCategoryId = bookCategoryId;
    }

    public String getBookCategoryName() {
        return bookCategoryName;
    }

    public void setBookCategoryName(String bookCategoryName) {
        this.bookCategoryName = bookCategoryName;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public void setBookTypeName(String bookTypeName) {
        this.bookTypeName = bookTypeName;
    }

    public Bitmap getBookCoverImg() {
        return bookCoverImg;
    }

    /**
     * The setter keeps the caller's Bitmap reference itself, so the bean and the caller share one
     * image. Recycling it elsewhere leaves this field pointing at a recycled bitmap.
     */
    public void setBookCoverImg(Bitmap bookCoverImg) {
        this.bookCoverImg = bookCoverImg;
    }

    public String getBookCoverImgPath() {
        return bookCoverImgPath;
    }

    public void setBookCoverImgPath(String bookCoverImgPath) {
        // Only the path text changes; bookCoverImg keeps whatever image it already held.
        this.bookCoverImgPath = bookCoverImgPath;
    }

    public String getBookIsSubscribe() {
        return bookIsSubscribe;
    }

    public void setBookIsSubscribe(String bookIsSubscribe) {
        this.bookIsSubscribe = bookIsSubscribe;
    }

    public String getBookChapterPrice() {
        return bookChapterPrice;
    }

    public void setBookChapterPrice(String bookChapterPrice) {
        this.bookChapterPrice = bookChapterPrice;
    }

    public String getBookVipChapter() {
        return bookVipChapter;
    }

    public void setBookVipChapter(String bookVipChapter) {
        this.bookVipChapter = bookVipChapter;
    }

    public String getBookShelfTime() {
        return bookShelfTime;
    }

    public void setBookShelfTime(String bookShelfTime) {
        this.bookShelfTime = bookShelfTime;
    }

    public String getBookShelfOrder() {
        return bookShelfOrder;
    }

    public void setBookShelfOrder(String bookShelfOrder) {
        this.bookShelfOrder = bookShelfOrder;
    }

    public String getBookReadPro() {
        return bookReadPro;
    }

    public void setBookReadPro(String bookReadPro) {
        this.bookReadPro = bookReadPro;
    }

    public String getBookShelfFav() {
        return bookShelfFav;
    }

    public void setBookShelfFav(String bookShelfFav) {
        this.bookShelfFav = bookShelfFav;
    }

    public String getBookShelfNear() {
        return bookShelfNear;
    }

    public void setBookShelfNear(String bookShelfNear) {
        this.bookShelfNear = bookShelfNear;
    }

    public String getIsExistShelf() {
        return isExistShelf;
    }

    public void setIsExistShelf(String isExistShelf) {
        this.isExistShelf = isExistShelf;
    }

    public Bitmap getBit() {
        return bit;
    }

    /**
     * Follows the same shared-reference rule as bookCoverImg: the Bitmap passed in is kept, not
     * copied.
     */
    public void setBit(Bitmap bit) {
        this.bit = bit;
    }
}
