/*
 * Holds the "data" object of a script message, filled by Gson from the JSON keys of the same name.
 * Keys missing from the message leave strings null, booleans false and ints 0. WebViewActivity's
 * postMessage reads only the fields its current fun needs, for example url, title and data for
 * "newWebview" and payChannel and productId for "pay".
 */
package com.selnovik.xuetang.webView;

import com.tortalor.baselayer.base.BaseBean;

import java.util.Map;

/**
 * Javascript通信用到的事件bean
 */

public class WebViewItemBean extends BaseBean
{

    /**
     * url地址
     */
    public String url;

    /**
     * 标题
     */
    public String title;

    /**
     * 数据
     */
    public Map<String,Object> data;

    /**
     * 章节id
     */
    public String chapterId;

    /**
     * 专题id
     */
    public String sid;

    /**
     * No case in WebViewActivity's postMessage reads this field or enlarge.
     */
    public String index;

    /**
     * 类型
     */
    public String type;

    /**
     * 价格
     */
    public String price;

    /**
     * 分类id
     */
    public String categoryId;

    /**
     * 排行榜id
     */
    public String rankType;

    /**
     * 书籍id
     */
    public String bookId;

    /**
     * 商品id
     */
    public String productId;

    /**
     * 渠道名
     */
    public String appName;

    /**
     * 市场id
     */
    public String marketKey;

    /**
     * 页面简称
     */
    public String pageName;

    /**
     * 图片地址
     */
    public String imgUrl;

    /**
     * 高度
     */
    public String height;

    /**
     * 说明
     */
    public String des;

    /**
     * 章节标题
     */
    public String chapterTit;

    /**
     * 图标地址
     */
    public String coverUrl;

    /**
     * 阅读地址
     */
    public String readerUrl;

    /**
     * 是否夜间模式
     */
    public boolean isNight;

    /**
     * 支付渠道
     */
    public String payChannel;

    /**
     * 任务id
     */
    public String taskId;

    /**
     * 任务类型
     */
    public String taskType;

    /**
     * 签到状态
     */
    public boolean signStatus;

    /**
     * 与顶部的距离
     */
    public int top;

    /**
     * 底部的距离
     */
    public int bottom;

    /**
     * 左边的距离
     */
    public int left;

    /**
     * 右边的距离
     */
    public int right;

    public boolean enlarge;
}
