package com.selnovik.xuetang.start;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 启动页（开屏广告）信息
 */
public class IndexImageFind extends BaseBean {

    /**
     * openAdTarget acts only on URL, PRODUCT_BOOK and PRODUCT_CM_BOOK; any other type just goes to
     * the main screen.
     */
    public String type;                      //类型（URL PRODUCT_CM_BOOK PRODUCT_BOOK）
    public String title;                     //页面标题
    public String cover;                     //封面图片
    public String bookId;                    //书籍编号
    public String bookName;                  //书籍名称
    public String chapterId;                 //章节编号
    public String chapterName;               //章节名称


    public String url;                       //页面地址



}
