/*
 * Serializable record for one ranked book: its id for the detail screen, plus the text and image
 * shown in a ranking row.
 */
package com.selnovik.xuetang.ranking;

import java.io.Serializable;

public class BookRanking implements Serializable {
    public int bookId;
    public String name;
    public String author;
    public String image;
    public String des;
    public String category;
    public String platform;
}
