/*
 * Mutable holder for a single title string, with a plain getter and setter.
 */
package com.selnovik.xuetang.bookStore;

public class BookStoreItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
