package com.selnovik.xuetang.bean;

import java.io.Serializable;

/**
 * String fields start as empty strings, so they stay non-null unless something assigns null.
 */
public class PushBean  implements Serializable {

    public int pushId;// id
    public int pushType; // 1站内信  2推送
    public String pushTitle="";// 推送标题
    public String pushDes="";// 推送内容
    public String linkedUrl="";// 内链地址
    public String linkedName="";// 内链名称
    public int bookId;// 跳转书籍id
    public String bookName="";// 跳转书籍名称
    public int chapterId;// 跳转章节id
    public String categoryId="";// 跳转频道名称 1 男 2 女 3 小说
    public String authorId="";// 跳转作者id
    public String pushImage= "";// 推送图片 (书籍使用)

}
