/*
 * Represents one entry of a news feed, which can be a text, image, video, ad, book recommendation,
 * loading or empty row. It implements MultiItemEntity, so a multi-type adapter calls getItemType
 * to pick a layout; itemType is set apart from the string type field, and itemType is what the
 * adapter sees. Alongside the content fields it keeps view state such as read, isShowRedPacket,
 * hideFirstPageAd and the refresh flag and time, and it can hold a native express ad view.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortalor.baselayer.base.BaseBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * @description: 新闻
 */
public class NewsModel extends BaseBean implements MultiItemEntity {

    /**
     * These int constants give the itemType values; the set skips 2 and uses -1 for TYPE_EMPTY, so
     * a switch over getItemType should cover a negative case.
     */
    public final static int TYPE_TEXT = 0;
    public final static int TYPE_IMAGE = 1;
    //文本且文本有图片
    public final static int TYPE_TEXT_IMAGE = 3;
    public final static int TYPE_AD = 4;
    //段子--二级链接
    public final static int TYPE_INNER_AD = 5;
    public final static int TYPE_VIDEO = 6;

    //视频专用，在新闻item里
    public final static int TYPE_VIDEO_RECOMMEND = 7;
    public final static int TYPE_BOOK_ONE = 8;
    //推荐--书籍推荐
    public final static int TYPE_BOOK_THREE = 9;
    public final static int TYPE_LOADING = 10;
    public final static int TYPE_VIDEO_LOADING = 11;
    public final static int TYPE_EMPTY = -1;

    public String title; //标题
    public String keyword;
    public String newsId;
    /**
     * type is a string from the data and stays separate from itemType; for example, a type of "1"
     * still leaves getItemType returning whatever setItemType last stored, 0 by default, which is
     * TYPE_TEXT.
     */
    public String type;// 1 单图 大于 3 多图
    public String createTime;// 发布时间
    public String subtitle; // 副标题
    public String from;// 发布方
    /**
     * collection and like hold "0" or "1" as strings, so checks compare text, and a null value
     * matches neither.
     */
    public String collection;//收藏状态 0 是未收藏 1 是收藏
    public String like; // 喜欢 0.未喜欢 1.已喜欢
    public String commentNum; // 评论数量
    public String likeNum; //喜欢数量
    public String redPacket; // 是否是红包
    public List<String> thumbArr;
    /**
     * mADView is null until setADView is called, so code that reads it must check for null.
     */
    public NativeExpressADView mADView; //广告
    public String desc; //描述
    // 视频的url
    public String videoUrl;
    public String content; //新闻的url(h5网页)
    public String duration; //视频或者直播的用时
    public int chapter;
    /**
     * itemType defaults to 0, which equals TYPE_TEXT, so an entry whose item type is never set is
     * reported as a text row.
     */
    private int itemType;
    public String curTime; //视频播放位置
    private boolean read;
    private boolean hideFirstPageAd;

    //广点通刷新去掉时间戳
    private boolean isRefresh;
    /**
     * refreshTime is a long kept with isRefresh; here both are only read back through their
     * accessors.
     */
    private long refreshTime;

    private boolean isShowRedPacket;

    public boolean isShowRedPacket() {
        return isShowRedPacket;
    }

    public void setShowRedPacket(boolean showRedPacket) {
        isShowRedPacket = showRedPacket;
    }

    public void setThumbArr(List<String> thumbArr) {
        this.thumbArr = thumbArr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setADView(NativeExpressADView ADView) {
        mADView = ADView;
    }

    public void setLike(String like) {
        this.like = like;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int type) {
        this.itemType = type;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isHideFirstPageAd() {
        return hideFirstPageAd;
    }

    public void setHideFirstPageAd(boolean hideFirstPageAd) {
        this.hideFirstPageAd = hideFirstPageAd;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
