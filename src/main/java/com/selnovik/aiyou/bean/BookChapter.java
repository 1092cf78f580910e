/*
 * Holds one chapter of a book plus book-level summary fields. They are filled either through
 * setters or through three parsing methods that each copy a fixed set of keys from a JSONObject.
 * Those methods write disjoint fields, so one instance can be filled by all three in any order
 * without one overwriting another. Fields none of them touch, such as volume_id, status, isread or
 * the shelf values, change only through their setters.
 */
package com.selnovik.aiyou.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BookChapter {

    private String read;

    private String result;

    private String content;

    private String lastCid;

    private String nextCid;

    /**
     * ismark and sort_order are the only int fields. They read 0 until set, which cannot be told
     * apart from a real 0.
     */
    private int ismark;

    private String bookShelfNear;

    private String bookShelfOrder;

    private String bookReadPro;

    private String name;

    private String allonym;

    private String total_words;

    private String progress;

    private String renewal_time;

    /**
     * CategoryName and bookCategoryName are separate fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private String CategoryName;

    private String id;

    private String book_id;

    private String volume_id;

    private String title;

    private String words;

    private String is_del;

    private String is_vip;

    private String status;

    private int sort_order;

    private String old_id;

    private String create_time;

    private String update_time;

    /**
     * isread is a String flag, unlike the int ismark, and only setIsread changes it.
     */
    private String isread;

    private String bookCategoryName;

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    /**
     * Returns nothing. It copies id, book_id, title, words and is_vip as Strings, and sort_order
     * as an int, into this object through the setters.
     */
    public void getBookChapterDetail(JSONObject book) {
        try {
            setId(book.getString("id"));
            setBook_id(book.getString("book_id"));
            setTitle(book.getString("title"));
            setWords(book.getString("words"));
            setIs_vip(book.getString("is_vip"));
            setSort_order(book.getInt("sort_order"));

        } catch (JSONException e) {
            // getString and getInt throw JSONException when a key is missing, which stops the copy
            // at that key. If words is absent, id, book_id and title are already set, while words,
            // is_vip and sort_order keep their old values (null, null and 0 on a new object). The
            // exception is only printed, so the caller is not told.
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
     * Copies the five keys read, result, content, lastCid and nextCid, all as Strings. A missing
     * key ends the copy early in the same way, leaving the later fields unchanged.
     */
    public void getBookDetail(JSONObject book) {
        try {
            setRead(book.getString("read"));
            setResult(book.getString("result"));
            // content is stored exactly as received; nothing here decodes or trims it.
            setContent(book.getString("content"));
            setLastCid(book.getString("lastCid"));
            setNextCid(book.getString("nextCid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON key words goes into total_words here, while getBookChapterDetail puts the same key
     * into words, so book and chapter word counts stay in separate fields.
     */
    public void getBookInfo(JSONObject book) {
        try {
            setName(book.getString("name"));
            setTotal_words(book.getString("words"));
            setProgress(book.getString("progress"));
            setRenewal_time(book.getString("renewal_time"));
            setAllonym(book.getString("allonym"));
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

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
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
