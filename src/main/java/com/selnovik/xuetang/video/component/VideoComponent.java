/*
 * Answers calls on the CC component bus by action name. Each branch does its work and then sends a
 * result for the call's id, and an unknown action gets an error result naming it.
 */
package com.selnovik.xuetang.video.component;

import com.alibaba.fastjson.JSON;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.main.VideoFragment;
import com.selnovik.xuetang.news.NewsVideoActivity;
import com.selnovik.xuetang.news.component.NewsComponent;

/**
 * The video component on the CC bus: hands out the video tab (the program's video list),
 * refreshes it, and puts a video up as a notification.
 */
public class VideoComponent implements IComponent {

    @Override
    public String getName() {
        return "componentVideo";
    }

    @Override
    public boolean onCall(CC cc) {
        switch (cc.getActionName()) {
            case "getVideoFragment":
                CC.sendCCResult(cc.getCallId(), CCResult.success("videoFragment", new VideoFragment()));
                break;
            case "refreshVideoList":
                // The caller passes back the fragment it got from getVideoFragment. When that
                // parameter is missing nothing is refreshed, but success is still sent.
                VideoFragment fragment = cc.getParamItem("videoFragment");
                if (fragment != null) {
                    fragment.onRefresh(null);
                }
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            case "check_notify":
                // The "news" parameter is a JSON string, parsed with fastjson into a News object.
                // The notification it raises opens NewsVideoActivity.
                NewsComponent.notifyNews(JSON.parseObject(cc.<String>getParamItem("news"), News.class), NewsVideoActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("no action " + cc.getActionName()));
                break;
        }
        // Returns false after every branch has already sent its result with sendCCResult.
        return false;
    }
}
