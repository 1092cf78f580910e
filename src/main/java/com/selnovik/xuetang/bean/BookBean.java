/*
 * Plain mutable holder for one book, shelf entry or chapter. Each field is set and read only
 * through its own setter and getter, with no parsing, validation or link between fields. Every
 * value is a String except the two Bitmap fields. Every field starts as null until its setter is
 * called, so callers must handle null from any getter.
 */
package com.selnovik.xuetang.bean;

import android.graphics.Bitmap;

public class BookBean {

	/**
	 * Ids here, like every other field in this holder, are Strings, so compare them with equals
	 * rather than ==.
	 */
	private String book_id;//书的id
	private String bookPath;
	private String bookName;//书名
	private String bookAuthor;//作者
	private String bookContinuted;//连载状态
	private String bookAbstruct;
	/**
	 * Counts such as this one, commentNumber and clickNumber are kept as text. A caller doing
	 * arithmetic must parse them and handle null or non-numeric values itself.
	 */
	private String bookWords;//字数
	private String commentNumber;
	private String topicAbstruct;
	private String recommendDisplay;
	private String topicName;
	private String recommondReason;
	private String clickNumber;//点击量
	private String chapterName;//章节名称
	private String chapterId;
	private String chapterContent;
	private String chapterCatalog;//章节目录
	/**
	 * Together with chapterId, preChapterId and nextChapterId, this describes where a chapter
	 * sits. The holder never checks that these ids agree with each other.
	 */
	private String startChapterId;//首章节id
	/**
	 * Paired with nextChapterCoin; like every value here, it is stored as given, with no numeric
	 * check.
	 */
	private String preChapterCoin;
	private String nextChapterCoin;
	private String preChapterId;
	private String nextChapterId;


	private String bookSubscribeTime;

	private String bookCategoryId;//分类id
	private String bookCategoryName; //分类名称

	private String bookTypeName; //书籍类型

	/**
	 * The decoded cover and its path are independent: setting one does not load, clear or update
	 * the other.
	 */
	private Bitmap bookCoverImg;//书籍封面
	private String bookCoverImgPath;//书籍封面路径

	/**
	 * Yes/no states such as this one, bookVipChapter, bookShelfFav and isExistShelf are Strings
	 * rather than booleans, so the values that mean true are whatever callers write here.
	 */
	private String bookIsSubscribe;//是否收藏
	private String bookChapterPrice;//本章节价格
	private String bookVipChapter;//是否VIP章节

	/**
	 * Shelf time and order are kept as text, so sorting by them sorts lexically unless the caller
	 * parses them first.
	 */
	private String bookShelfTime;//加入书架时间
	private String bookShelfOrder;//最近行为的字段
	private String bookReadPro;//阅读进度
	private String bookShelfFav;//是否最爱
	private String bookShelfNear;//书架最近观看

	private String isExistShelf;//是否存在于书架

	/**
	 * A second Bitmap field, separate from bookCoverImg; neither setter touches the other.
	 */
	private Bitmap bit;

	public String getBook_id() {
		return book_id;
	}

	/**
	 * Overwrites without checks; passing null clears the id.
	 */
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

	/**
	 * Returns the very Bitmap object that was stored, so recycling it elsewhere also affects this
	 * holder.
	 */
	public Bitmap getBookCoverImg() {
		return bookCoverImg;
	}
	/**
	 * Stores the caller's reference, so the Bitmap stays reachable for as long as this holder is.
	 */
	public void setBookCoverImg(Bitmap bookCoverImg) {
		this.bookCoverImg = bookCoverImg;
	}

	public String getBookCoverImgPath() {
		return bookCoverImgPath;
	}
	public void setBookCoverImgPath(String bookCoverImgPath) {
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

	/**
	 * Returns whatever string was last set, or null; no answer is derived from the other shelf
	 * fields.
	 */
	public String getIsExistShelf() {
		return isExistShelf;
	}
	public void setIsExistShelf(String isExistShelf) {
		this.isExistShelf = isExistShelf;
	}

	public Bitmap getBit() {
		return bit;
	}
	public void setBit(Bitmap bit) {
		this.bit = bit;
	}

}
