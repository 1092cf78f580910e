/*
 * Opens the video component's other screens from one shared instance. Most methods build an Intent
 * by hand with the extras the target screen reads. The methods without a Context take the
 * application-wide one from ContextHolder and add FLAG_ACTIVITY_NEW_TASK. The login gate passes
 * the program's navigator the name of the screen to reopen after login.
 */
package com.selnovik.xuetang.video.component.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.my.component.feedback.FeedbackActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.video.component.activity.comment.VideoCommentListActivity;
import com.selnovik.xuetang.video.component.activity.model.VideoModel;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendModel;
import com.selnovik.xuetang.video.component.activity.videodetial.VideoPlayerActivity;
import com.selnovik.xuetang.webView.WebViewActivity;
import com.tortalor.baselayer.base.SerializableMap;
import com.tortalor.baselayer.utils.ContextHolder;

import java.io.Serializable;
import java.util.Map;

/**
 * Opens screens for the video screen: the video and its comments, web pages, the program's main
 * screen and login. A login code names the screen to come back to (10, 13: the video screen).
 */
public class VideoRouter {

    /**
     * Created when the class loads; every caller shares this one instance.
     */
    private static final VideoRouter INSTANCE = new VideoRouter();

    private VideoRouter() {
    }

    public static VideoRouter getInstance() {
        return INSTANCE;
    }

    /** The login gate. */
    public void navigate(Context context, int code, Map<String, Object> params) {
        // Codes other than 10 and 13 pass null as the screen to return to.
        ActivityNavigator.getInstance().openMultipleLogin(context,
                code == 10 || code == 13 ? VideoPlayerActivity.class.getName() : null, params);
    }

    public void navigateWithExtras(Context context, int code, SerializableMap extras) {
        // Unwraps the serializable map into the plain map navigate takes.
        navigate(context, code, extras.getObjectMap());
    }

    public void openBrowser(Context context, String url) {
        // Hands the URL to whatever app handles ACTION_VIEW; if none does, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openWebPage(String title, String url, Map<String, Object> params) {
        // Not an activity, so the Intent needs FLAG_ACTIVITY_NEW_TASK to start from it.
        Context context = ContextHolder.getInstance().getContext();
        // The cast requires params to be Serializable at runtime, or it throws ClassCastException.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("Title", title)
                .putExtra("Url", url)
                .putExtra("Parameter", (Serializable) params)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openVideoDetail(Context context, VideoRecommendModel video) {
        // The model goes as a fastjson string under newsRecommend, so the player screen must parse
        // it back.
        context.startActivity(new Intent(context, VideoPlayerActivity.class)
                .putExtra("newsRecommend", JSON.toJSONString(video)));
    }

    public void openVideoComments(Context context, VideoModel video, String from) {
        context.startActivity(new Intent(context, VideoCommentListActivity.class)
                .putExtra("news", video)
                .putExtra("from", from));
    }

    public void openRecommendComments(Context context, VideoRecommendModel video, String from) {
        // Uses the same key as openVideoDetail, but here the object itself goes in the extra, not
        // JSON.
        context.startActivity(new Intent(context, VideoCommentListActivity.class)
                .putExtra("newsRecommend", video)
                .putExtra("from", from));
    }

    /** The program's main screen at tab (1: videos). */
    public void openMainPage(int tab) {
        Context context = ContextHolder.getInstance().getContext();
        // The flag is needed because the context comes from ContextHolder, not from an activity.
        context.startActivity(new Intent(context, MainActivityNew.class)
                .putExtra("selectTab", tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The feedback screen, to report a video that does not play. */
    public void openMenuPage() {
        Context context = ContextHolder.getInstance().getContext();
        // Uses the holder's context, so the flag is required here too.
        context.startActivity(new Intent(context, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
