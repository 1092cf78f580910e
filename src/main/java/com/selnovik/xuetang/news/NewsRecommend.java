/*
 * Recommended news entry. It holds server fields as strings, plus a view type and an optional
 * native ad view for a multi-type list. The adapters set the type at bind time: TYPE_AD when
 * thumbArr is null, and TYPE_IMAGE when thumbArr holds at least one thumbnail.
 */
package com.selnovik.xuetang.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortalor.baselayer.base.BaseBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class NewsRecommend extends BaseBean implements MultiItemEntity{
    public static final int TYPE_AD = 0;
    public static final int TYPE_IMAGE = 1;

    /**
     * 来源
     */
    public String from;
    /**
     * 新闻标题
     */
    public String title;
    /**
     * 新闻子标题
     */
    public String subtitle;
    /**
     * 视频时长
     */
    public String duration;
    /**
     * 新闻类型
     */
    public String type;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 缩略图
     */
    public List<String> thumbArr;
    /**
     * 新闻ID
     */
    public String newsId;
    /**
     * 当前时间
     */
    public String curTime;
    /**
     * 点赞数
     */
    public String likeNum;
    /**
     * 评论数
     */
    public String commentNum;
    /**
     * 是否收藏
     */
    public String collection;
    /**
     * 是否赠送红包
     */
    public String redPacket;
    /**
     * 是否点赞
     */
    public String like;
    /**
     * 视频播放URL
     */
    public String videoUrl;

    /**
     * Defaults to 0, which equals TYPE_AD, until setItemType is called, so an entry that is never
     * bound reports itself as an ad.
     */
    private int itemType;
    public void setItemType(int itemType){
        this.itemType = itemType;
    }

    /**
     * When the entry has no thumbnails, the adapters attach this view to the ad container and
     * render it, so it must be set before such an entry is bound.
     */
    public NativeExpressADView mADView;
    public void setADView(NativeExpressADView adView){
        mADView = adView;
    }

    /**
     * The multi-type adapters use this value to pick a layout; TYPE_AD and TYPE_IMAGE are the two
     * types they register.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setLike(String like) {
        this.like = like;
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
