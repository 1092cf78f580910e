/*
 * Holds one book of a special list: a cover image source, description, author, name, category and
 * numeric book id, reached through plain getters and setters. It is Serializable.
 * BookSpecialDetailAdapter reads each field to fill a list row and uses bookId to open the book's
 * detail page.
 */
package com.selnovik.xuetang.bookSpecial;

import java.io.Serializable;

public class BookSpecialDetail implements Serializable {

    private String image;

    private String des;

    private String author;

    private String name;

    private String category;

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
