package com.selnovik.xuetang.record;

/**
 * One search the user made: the keyword and when it was made, newest shown first.
 */
public class SearchHistoryRecord {

    public String word;
    public long createTime;
}
