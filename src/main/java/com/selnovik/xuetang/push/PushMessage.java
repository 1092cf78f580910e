/*
 * Serializable push payload of public fields: display data such as title, image URLs, author and
 * counts, plus ids for news, books, chapters and categories.
 */
package com.selnovik.xuetang.push;

import java.io.Serializable;
import java.util.List;

public class PushMessage implements Serializable {

    public String url;

    public String from;

    public int msgType;

    public String title;

    public String createTime;

    public String newsId;

    public String img;

    public List<String> thumbArr;

    public String author;

    public String collection;

    public String commentNum;

    public String redPacket;

    public String like;

    public String likeNum;

    public String videoUrl;

    public String bookName;

    public String bookId;

    public String chapterId;

    public String categoryId;
}
