/*
 * Holds one recommended video or advert entry. It has VideoModel's public fields except content
 * and fixType, and it has none of the read or refresh state. Its int item type is separate from
 * the string type field.
 */
package com.selnovik.xuetang.video.component.activity.model;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public class VideoRecommendModel extends BaseBean implements MultiItemEntity {

    /**
     * TYPE_AD_EMPTY and TYPE_INNER_AD have the same values as in VideoModel. TYPE_IMAGE and
     * TYPE_AD do not match VideoModel's codes, so the two classes' type codes can't be swapped.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AD = 0;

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
    public String curTime;
    public int chapter;

    public String like;
    public String likeNum;
    public String redPacket;

    public String advertId;
    public String advertPositionId;
    public String advertOpenMethod;

    public int adType;

    public View mADView;

    /**
     * Returned by getItemType to the multi-item adapter library. It stays 0, which equals TYPE_AD,
     * until setItemType is called.
     */
    private int itemType;

    public void setADView(View txlAd) {
        this.mADView = txlAd;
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
}
