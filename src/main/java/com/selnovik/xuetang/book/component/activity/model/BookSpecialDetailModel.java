/*
 * Holds the details of one book in a topic: image, description, author, name, category and an int
 * book id, each behind a getter and setter. It implements Serializable directly rather than
 * extending BaseBean, so it can be written with Java serialization without any base class.
 */
package com.selnovik.xuetang.book.component.activity.model;

import java.io.Serializable;

/**
 * Description ：专题书籍详情model
 */
public class BookSpecialDetailModel implements Serializable {
    private String image;
    private String des;
    private String author;
    private String name;
    private String category;
    /**
     * bookId is an int, so an unset id reads as 0, and callers cannot use null to spot a missing
     * id.
     */
    private int bookId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
