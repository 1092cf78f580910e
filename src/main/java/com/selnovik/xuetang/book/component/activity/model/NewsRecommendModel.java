/*
 * Represents one row of a news recommendation list, with the same content fields as the news feed
 * entry but fewer view-state flags. Through MultiItemEntity, getItemType returns the stored
 * itemType, which a multi-type adapter uses to choose a layout.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortalor.baselayer.base.BaseBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * @description: 新闻
 */
public class NewsRecommendModel extends BaseBean implements MultiItemEntity {

    /**
     * Here TYPE_AD is 0, the same value itemType holds before setItemType is called, so an entry
     * whose item type is never set reads as an ad row; these numbers also differ from the news
     * feed constants, where 0 means text.
     */
    public final static int TYPE_AD = 0;
    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_BOOK = 3;

    public String title; //标题
    public String newsId;
    public String type;// 1 单图 大于 3 多图
    public String createTime;// 发布时间
    public String subtitle; // 副标题
    public String from;// 发布方
    public String collection;//收藏状态 0 是未收藏 1 是收藏
    public String like; // 喜欢 0.未喜欢 1.已喜欢
    public String commentNum; // 评论数量
    public String likeNum; //喜欢数量
    public String redPacket; // 是否是红包
    public List<String> thumbArr;
    public NativeExpressADView mADView; //广告
    public String desc; //描述
    // 视频的url
    public String videoUrl;
    public String duration; //视频或者直播的用时
    public int chapter;
    private int itemType;
    public String curTime; //视频播放位置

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
}
