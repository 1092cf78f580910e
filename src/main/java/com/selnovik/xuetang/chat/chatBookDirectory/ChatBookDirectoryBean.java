/*
 * Holds one book-detail response: cover, name, author name and portrait, three counts and the
 * chapter list. The activity also reads the inherited status and message to choose between
 * rendering the data and showing an error.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public class ChatBookDirectoryBean extends BaseBean {
    public String bookName;
    public String bookCover;
    public String allonym;
    public String allonymCover;
    /**
     * The counts stay strings and are displayed as received.
     */
    public String thumbupNumbers;
    public String commentNumbers;
    public String donateNumbers;
    /**
     * Its size becomes the directory count and its items become the adapter rows.
     */
    public List<ChatBookDirectoryItemBean> chapterList;

    @Override
    public String toString() {
        return "ChatBookDirectoryBean{" +
                "bookName='" + bookName + '\'' +
                ", bookCover='" + bookCover + '\'' +
                ", allonym='" + allonym + '\'' +
                ", allonymCover='" + allonymCover + '\'' +
                ", thumbupNumbers='" + thumbupNumbers + '\'' +
                ", commentNumbers='" + commentNumbers + '\'' +
                ", donateNumbers='" + donateNumbers + '\'' +
                ", chapterList=" + chapterList +
                '}';
    }
}
