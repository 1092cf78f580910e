/*
 * Feed item bean that can stand for a text, image, video, book, ad, loading or empty row in one
 * list, chosen by an integer item type. It implements the list library's MultiItemEntity, so a
 * multi-type adapter can read getItemType to pick a row layout. Content fields are public strings
 * that callers write directly or through setters. List-state flags such as read, refresh and
 * red-packet visibility are private and have accessors.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortalor.baselayer.base.BaseBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class SearchInformationModel extends BaseBean implements MultiItemEntity {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    /**
     * Values jump from 1 to 3 here, so code that checks item types must use these constants rather
     * than assume a contiguous range.
     */
    public static final int TYPE_TEXT_IMAGE = 3;
    public static final int TYPE_AD = 4;
    public static final int TYPE_INNER_AD = 5;
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_VIDEO_RECOMMEND = 7;

    public static final int TYPE_BOOK_ONE = 8;
    public static final int TYPE_BOOK_THREE = 9;

    public static final int TYPE_LOADING = 10;
    public static final int TYPE_VIDEO_LOADING = 11;

    /**
     * Negative sentinel, set apart from the row types 0 to 11.
     */
    public static final int TYPE_EMPTY = -1;

    public String keyword;
    public String from;
    /**
     * String type is separate from the int itemType, and nothing here keeps the two in step.
     */
    public String type;
    public String desc;
    public List<String> thumbArr;
    /**
     * Holds a live ad view object, unlike the other fields, which are plain data; it is set
     * through setADView.
     */
    public NativeExpressADView mADView;
    public String like;
    public String likeNum;
    public String commentNum;
    public String redPacket;
    public String collection;
    public int chapter;
    public String title;
    public String subtitle;
    public String content;
    public String curTime;
    public String newsId;
    public String createTime;
    public String videoUrl;
    public String duration;


    /**
     * Defaults to 0, which equals TYPE_TEXT, so an item whose type is never set reports itself as
     * a text row.
     */
    private int itemType;
    private boolean read;
    private boolean hideFirstPageAd;
    /**
     * Accessors are isRefresh and setRefresh, so bean tools see the property as refresh while the
     * field keeps the is prefix.
     */
    private boolean isRefresh;
    private boolean isShowRedPacket;
    private long refreshTime;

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

    /**
     * Returns the stored row type, which MultiItemEntity requires; the value is whatever
     * setItemType last stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public boolean isShowRedPacket() {
        return isShowRedPacket;
    }

    public void setShowRedPacket(boolean showRedPacket) {
        isShowRedPacket = showRedPacket;
    }
}
