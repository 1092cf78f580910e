/*
 * Groups three lists of VideoModel items: fixed entries, videos and adverts.
 */
package com.selnovik.xuetang.video.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.util.ArrayList;

public class VideoMapModel extends BaseBean {

    /**
     * Each setter stores the given list reference and each getter returns it unchanged. Changing a
     * returned list therefore changes the model's list, and a list that was never set stays null.
     */
    private ArrayList<VideoModel> fixList;
    private ArrayList<VideoModel> videoList;
    private ArrayList<VideoModel> advertList;

    public ArrayList<VideoModel> getFixList() {
        return fixList;
    }

    public void setFixList(ArrayList<VideoModel> fixList) {
        this.fixList = fixList;
    }

    public ArrayList<VideoModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<VideoModel> videoList) {
        this.videoList = videoList;
    }

    public ArrayList<VideoModel> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(ArrayList<VideoModel> advertList) {
        this.advertList = advertList;
    }
}
