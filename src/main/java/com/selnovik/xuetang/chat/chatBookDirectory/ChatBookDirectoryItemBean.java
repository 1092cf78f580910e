/*
 * One chapter entry: id is sent as chapterId when the row is tapped, title is displayed, and rate
 * is an integer string giving read progress.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookDirectoryItemBean extends BaseBean {
    public String id;
    public String title;
    public String rate;

    @Override
    public String toString() {
        return "ChatBookDirectoryItemBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", rate='" + rate + '\'' +
                '}';
    }
}
