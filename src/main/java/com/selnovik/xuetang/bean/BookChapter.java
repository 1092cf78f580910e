/*
 * Holds a chapter and, through the same object, a book's reading state and summary. Three fill
 * methods each copy a fixed set of keys from a JSONObject into fields through the setters.
 * getBookChapterDetail fills id, title, words, the vip flag and sort order. getBookDetail fills
 * the text and neighbouring ids, and getBookInfo fills the book summary. The remaining fields are
 * set only through their setters.
 */
package com.selnovik.xuetang.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BookChapter {
	private String volume_id;//书的卷id
	private String old_id;
	private String create_time;
	private String update_time;
	private String book_id;
	private String id;
	private String bookCategoryName;
	private String bookShelfOrder;
	private String bookReadPro;
	private String bookShelfNear;
	/**
	 * Separate from bookCategoryName; the capitalised name lets setCategoryName assign it without
	 * this.
	 */
	private String CategoryName;
	private String allonym;
	private String name;
	private String total_words;
	private String progress;
	private String renewal_time;
	private String read;
	private String result;
	private String content;
	private String lastCid;
	private String nextCid;
	private String words;
	private String is_del;
	private String is_vip;
	private String status;
	private String title;
	/**
	 * Primitive ints default to 0, so an unparsed sort_order or an unset ismark reads as 0, not as
	 * missing.
	 */
	private int sort_order;
	private int ismark;
	/**
	 * Stored as a String like the other flags; none of the fill methods here sets it from JSON.
	 */
	private String isread;//该章节是否阅读过
	
	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	/**
	 * Reads keys in order and stops at the first missing or mistyped one. org.json getString and
	 * getInt throw JSONException, which is printed and swallowed. For example, with no "words"
	 * key, id, book_id and title are already set, but words, is_vip and sort_order keep their old
	 * values, and the caller gets no signal.
	 */
	public void getBookChapterDetail(JSONObject itemObject){
		try {
			this.setId(itemObject.getString("id"));
			this.setBook_id(itemObject.getString("book_id"));
			this.setTitle(itemObject.getString("title"));
			this.setWords(itemObject.getString("words"));
			this.setIs_vip(itemObject.getString("is_vip"));
			// getInt accepts a number or a numeric string such as "12"; anything else throws and
			// leaves sort_order unchanged.
			this.setSort_order(itemObject.getInt("sort_order"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int getIsmark() {
		return ismark;
	}

	public void setIsmark(int ismark) {
		this.ismark = ismark;
	}

	/**
	 * Same partial-fill behaviour as getBookChapterDetail: a missing "content" leaves content,
	 * lastCid and nextCid untouched, while read and result are already overwritten.
	 */
	public void getBookDetail(JSONObject itemObject){
		try {
			this.setRead(itemObject.getString("read"));
			this.setResult(itemObject.getString("result"));
			this.setContent(itemObject.getString("content"));
			this.setLastCid(itemObject.getString("lastCid"));
			this.setNextCid(itemObject.getString("nextCid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getBookInfo(JSONObject itemObject){
		try {
			this.setName(itemObject.getString("name"));
			// The JSON key "words" lands in total_words here, whereas getBookChapterDetail puts
			// the same key into words. Which field holds it depends on which method filled the
			// object.
			this.setTotal_words(itemObject.getString("words"));
			this.setProgress(itemObject.getString("progress"));
			this.setRenewal_time(itemObject.getString("renewal_time"));
			this.setAllonym(itemObject.getString("allonym"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getBookCategoryName() {
		return bookCategoryName;
	}
	public void setBookCategoryName(String bookCategoryName) {
		this.bookCategoryName = bookCategoryName;
	}
	public String getBookShelfOrder() {
		return bookShelfOrder;
	}
	public void setBookShelfOrder(String bookShelfOrder) {
		this.bookShelfOrder = bookShelfOrder;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		// No this. is needed because the parameter categoryName differs in case from the field
		// CategoryName.
		CategoryName = categoryName;
	}
	public String getAllonym() {
		return allonym;
	}
	public void setAllonym(String allonym) {
		this.allonym = allonym;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTotal_words() {
		return total_words;
	}
	public void setTotal_words(String total_words) {
		this.total_words = total_words;
	}
	public String getBookReadPro() {
		return bookReadPro;
	}
	public void setBookReadPro(String bookReadPro) {
		this.bookReadPro = bookReadPro;
	}
	public String getBookShelfNear() {
		return bookShelfNear;
	}
	public void setBookShelfNear(String bookShelfNear) {
		this.bookShelfNear = bookShelfNear;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getRenewal_time() {
		return renewal_time;
	}
	public void setRenewal_time(String renewal_time) {
		this.renewal_time = renewal_time;
	}
	public String getRead() {
		return read;
	}
	public void setRead(String read) {
		this.read = read;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getLastCid() {
		return lastCid;
	}
	public void setLastCid(String lastCid) {
		this.lastCid = lastCid;
	}
	public String getNextCid() {
		return nextCid;
	}
	public void setNextCid(String nextCid) {
		this.nextCid = nextCid;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBook_id() {
		return book_id;
	}
	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}
	public String getVolume_id() {
		return volume_id;
	}
	public void setVolume_id(String volume_id) {
		this.volume_id = volume_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getWords() {
		return words;
	}
	public void setWords(String words) {
		this.words = words;
	}
	public String getIs_del() {
		return is_del;
	}
	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}
	public String getIs_vip() {
		return is_vip;
	}
	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getSort_order() {
		return sort_order;
	}
	public void setSort_order(int sort_order) {
		this.sort_order = sort_order;
	}
	public String getOld_id() {
		return old_id;
	}
	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

}
