/*
 * Pairs a list of recommended videos with a list of adverts, both of VideoRecommendModel. The
 * setters store the given references and the getters return them as they are, so a list that was
 * never set is null.
 */
package com.selnovik.xuetang.video.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.util.ArrayList;

public class VideoRecommendMapModel extends BaseBean {

    private ArrayList<VideoRecommendModel> videoList;
    private ArrayList<VideoRecommendModel> advertList;

    public ArrayList<VideoRecommendModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<VideoRecommendModel> videoList) {
        this.videoList = videoList;
    }

    public ArrayList<VideoRecommendModel> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(ArrayList<VideoRecommendModel> advertList) {
        this.advertList = advertList;
    }
}
