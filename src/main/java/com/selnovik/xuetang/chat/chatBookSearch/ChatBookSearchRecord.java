/*
 * One stored search keyword with its row id and last update time; Serializable.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import java.io.Serializable;

public class ChatBookSearchRecord implements Serializable {
    public int _id;
    public String keywords;
    public long updateTime;
}
