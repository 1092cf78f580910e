/*
 * Holds one row of the video list: a playable video, an advert, a loading row or an empty
 * placeholder, together with its view state. VideoAdapter calls getItemType to pick the row
 * layout. It then reads title, duration, from, commentNum, the first thumbArr entry, fixType,
 * mADView and the refresh fields to fill the row. Data fields are public strings, while the row
 * kind and the view flags sit in private fields behind accessors.
 */
package com.selnovik.xuetang.video.component.activity.model;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public class VideoModel extends BaseBean implements MultiItemEntity {

    /**
     * These int codes only need to be distinct and to match the layouts VideoAdapter registers for
     * them. They are unrelated to the string type field.
     */
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_VIDEO_LOADING = 11;
    public static final int TYPE_AD = 4;

    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_AD_EMPTY = -2;
    public static final int TYPE_INNER_AD = 5;

    public String newsId;
    public String videoUrl;
    public String title;
    public String createTime;
    public String duration;
    public String commentNum;
    public String from;
    public String channelId;
    public String type;
    public String collection;
    public List<String> thumbArr;
    public String subtitle;
    public String desc;
    public String content;
    public String curTime;
    public int chapter;

    public String like;
    public String likeNum;
    public String redPacket;

    public String advertId;
    public String advertPositionId;
    /**
     * VideoAdapter shows its top2 label only when this is exactly "1".
     */
    public String fixType;
    public String advertOpenMethod;

    public int adType;

    private boolean isRead;

    /**
     * Holds an ad view that was created elsewhere. VideoAdapter binds it only if it is a
     * NativeExpressADView or an ADBanner.
     */
    public View mADView;

    /**
     * Starts at 0, which matches none of the TYPE constants, until setItemType is called.
     */
    private int itemType;

    private boolean hideFirstPageAd;

    /**
     * When true, VideoAdapter shows a time relative to refreshTime. When false, it shows a fixed
     * one-day-ago text.
     */
    private boolean isRefresh;

    private boolean isShowRedPacket;//是否显示红包

    private long refreshTime;//刷新时间

    public void setThumbArr(List<String> thumbArr){
        this.thumbArr=thumbArr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setADView(View mADView) {
        this.mADView = mADView;
    }

    public void setLike(String like) {
        this.like = like;
    }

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
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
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

    /**
     * Expected in epoch milliseconds, because VideoAdapter subtracts it from
     * System.currentTimeMillis.
     */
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
