/*
 * Serializable holder for one second-level bookshelf category: an id, a display name and an int
 * sort order, each read and written through plain getters and setters with no checks.
 */
package com.selnovik.xuetang.bookShelf;

import java.io.Serializable;

/**
 * 书架二级分类
 */

public class BookCategoryTag implements Serializable{

    private int sortOrder;
    private String name;
    private String id;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
