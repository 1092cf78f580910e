/*
 * Public-field payload bean for one web-page call. Its many optional fields cover links and
 * images, four int edges (left, right, top, bottom), book and chapter ids, payment data, task info
 * and a loose data map. Any field that is not sent stays null, 0 or false.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.util.Map;

public class WebViewItemModel extends BaseBean {
    public String type;
    public String des;
    public String title;
    public String sid;
    public String url;
    public String imgUrl ;
    public String readerUrl;
    public int left;
    public int right;
    public int top;
    public int bottom;
    public String marketKey;
    /**
     * Height and index are strings, although the four edge values above are ints.
     */
    public String height;
    public String index;
    public int deduct;
    public boolean isNight;
    public boolean signStatus;
    public String coverUrl;
    public String taskType;
    public String bookId;
    public String chapterId;
    public String chapterTit;
    public String categoryId;
    public String appName;
    public String pageName;
    public String rankType;
    public String productId;
    public String price;
    public String payChannel;
    public String taskId;
    public String openMethod; // "2": open the url outside the app
    public boolean enlarge;
    public Map<String,Object> data;
}
