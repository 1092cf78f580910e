/*
 * Serializable holder for a single news item id.
 */
package com.selnovik.xuetang.news;

import java.io.Serializable;

public class NewsId implements Serializable{

    public String newsId;//资讯ID

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

}
