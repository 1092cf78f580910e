/*
 * Holds one news list item, filled through public fields, for a list adapter that handles several
 * item types. getItemType returns itemType, which only setItemType sets and which defaults to 0
 * (TYPE_TEXT); it is independent of the string field type. Besides the data fields, the item
 * carries view-state flags: read, hidden first-page ad, a refreshed-batch marker with its
 * timestamp, and whether the red packet is showing. mADView holds a native express ad view for ad
 * items.
 */
package com.selnovik.xuetang.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortalor.baselayer.base.BaseBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class News extends BaseBean implements MultiItemEntity {
    public static final int TYPE_TEXT = 0;//只有文字
    public static final int TYPE_IMAGE = 1;  //只有一张图片
    public static final int TYPE_TEXT_IMAGE = 3;  //文章：标题、文字、图片
    public static final int TYPE_AD = 4;
    public static final int TYPE_INNER_AD = 5;//内部广告
    public static final int TYPE_VIDEO = 6;// 视频新闻
    public static final int TYPE_VIDEO_RECOMMEND = 7;// 视频推荐
    /**
     * Negative value marking the end-of-list item, apart from the content types above.
     */
    public static final int TYPE_EMPTY = -1; // 没有更多了
    public String newsId;
    public String title;
    public String subtitle;
    public String createTime;
    public String curTime;
    public String from;
    public String type;
    public String videoUrl; //视频url
    public String duration; //视频时长
    public List<String> thumbArr;
    public String like;
    public String collection;
    public String likeNum;
    public String commentNum;
    public String redPacket;//红包
    public String content;
    /**
     * Set through setADView.
     */
    public NativeExpressADView mADView;
    private int itemType;
    private boolean read;
    private boolean hideFirstPageAd; //是否隐藏第一页的广告
    private  boolean isRefresh; //是否是刷新的数据
    /**
     * Paired with isRefresh to tell when this refreshed batch was loaded.
     */
    private long refreshTime; //刷新的时间戳
    private boolean isShowRedPacket; //是否正在显示红包

    public void setADView(NativeExpressADView ADView) {
        mADView = ADView;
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
