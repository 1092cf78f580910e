/*
 * Holds one chapter entry of a book's directory; bookChapterSort gives its order, isVip and isFree
 * are int flags, and isCache and isRead are booleans.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class DirectoryBean extends BaseBean {

    public int bookId;
    public int bookChapterId;
    public int bookChapterSort; // 章节顺序
    public int isVip; // 是否为vip章节
    public int isFree; // 是否是免费
    public String bookTitle;
    public String bookContent;
    public int words; // 字数
    public boolean isCache; // 是否缓存
    public boolean isRead;

}
