package com.selnovik.aiyou.bean;

/**
 * One keyword of the search history.
 */
public class SearchHistoryBean {
    public String keywords;

    public SearchHistoryBean(String keywords) {
        this.keywords = keywords;
    }
}
