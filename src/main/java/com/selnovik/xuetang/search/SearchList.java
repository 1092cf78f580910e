/*
 * Holds one book search result as public fields that SearchAdapter reads directly. bookCopyright
 * is only tested for null to choose the source label, and a null or empty bookCategory falls back
 * to a default string.
 */
package com.selnovik.xuetang.search;

import com.tortalor.baselayer.base.BaseBean;

public class SearchList extends BaseBean{
    public String bookAuthor;//作者名字
    public String bookCategory;//分类
    public int bookClickNumber;//点击量
    public String bookCopyright;
    public String bookCover;//书封面
    public int bookFinishStatus;//状态
    public String bookId;
    public String bookName;//书名
    public String bookPlatform;//平台
    public int bookPopularityNumber;//人气
    public String bookSynopsis;//简介
    public int bookWordNumber;
}
