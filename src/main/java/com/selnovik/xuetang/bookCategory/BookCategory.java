/*
 * Holds one book's public fields, such as its id, author, name, category, word count and counters,
 * with no logic beyond what BaseBean provides.
 */
package com.selnovik.xuetang.bookCategory;

import com.tortalor.baselayer.base.BaseBean;

public class BookCategory extends BaseBean{

    public int bookId;
    public String author;
    public String name;
    public String des;
    public String category;
    public String platform;
    public int words;
    public String image;
    public int clickNum;
    public int progress;
    public int chaseNum;

}
