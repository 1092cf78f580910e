/*
 * Runs the video screen's requests in the same way as the comment presenter. Each public method
 * hands an Observable and a view callback to send. Here, though, any failure shows the no-network
 * tip and there is no completion callback. Two methods do more than pass the result on:
 * getRecommendVideos wraps the list in a map model, and getComments tells the view twice.
 */
package com.selnovik.xuetang.video.component.activity.videodetial;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.video.component.activity.model.CommentModel;
import com.selnovik.xuetang.video.component.activity.model.ReadModel;
import com.selnovik.xuetang.video.component.activity.model.ShareModel;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendMapModel;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendModel;
import com.tortalor.baselayer.base.BaseBean;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * The requests of the video screen, with the program's video endpoints: related videos,
 * comments (list, write, like, report), collection, share and the watched-count reward.
 */
public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.DetailView> {

    /** context: the hosting screen (not kept). */
    public VideoDetailPresenter(Context context) {
    }

    /** One watching round is over. */
    public void reportReadNews(String userId, String guid) {
        // Uses version "2.0" of readNews; the ReadModel it returns goes to showReadNews.
        send(ComponentApi.get("readNews", "2.0", params("userId", userId, "guid", guid), ReadModel.class),
                (ReadModel model) -> view.showReadNews(model));
    }

    /** The related videos (the server sends no adverts with them). */
    public void getRecommendVideos(String userId, String newsId, String page, String limit) {
        // The TypeToken reads the response as an ArrayList of VideoRecommendModel. The list is
        // wrapped in a VideoRecommendMapModel with an empty advert list, so the view gets an empty
        // advert list rather than null.
        send(ComponentApi.get("videoRelatedRecommend", "1.0",
                params("userId", userId, "newsId", newsId, "page", page, "limit", limit),
                new TypeToken<ArrayList<VideoRecommendModel>>() {
                }.getType()), (ArrayList<VideoRecommendModel> videos) -> {
            VideoRecommendMapModel model = new VideoRecommendMapModel();
            model.setVideoList(videos);
            model.setAdvertList(new ArrayList<>());
            view.showRecommendVideos(model);
        });
    }

    public void getComments(String userId, String newsId, String orderType, String page, String limit) {
        send(ComponentApi.get("videoCommentList", "1.0",
                params("userId", userId, "newsId", newsId, "orderType", orderType, "page", page, "limit", limit),
                CommentModel.class), (CommentModel model) -> {
            // The comments are shown first, then the comment entry is revealed. Both happen only
            // for a non-null result.
            view.showComments(model);
            view.showEntryView();
        });
    }

    public void sendComment(String userId, String newsId, String content) {
        send(ComponentApi.get("videoUserComment", "1.0", params("userId", userId, "newsId", newsId, "content", content),
                BaseBean.class), (BaseBean result) -> view.showCommentResult(result));
    }

    /**
     * The parameter order here is commentUserId then commentId, the reverse of
     * VideoCommentPresenter.thumbUpComment. Callers must pass the arguments in this order. Only
     * commentId is sent, under the key "pid".
     */
    public void thumbUpComment(String userId, String commentUserId, String commentId) {
        send(ComponentApi.get("videoCommentThumbsUp", "1.0", params("userId", userId, "pid", commentId),
                BaseBean.class), (BaseBean result) -> view.showThumbUpResult(result));
    }

    /** type: CommentModel.Comment.Type's value. */
    public void reportComment(String userId, String commentId, String type) {
        send(ComponentApi.post("commentReport", "1.0", params("userId", userId, "pid", commentId, "type", type),
                BaseBean.class), (BaseBean result) -> view.showReportResult(result));
    }

    /** collection: "2" collect, "1" remove. */
    public void collectNews(String userId, String newsId, String collection, String createTime) {
        // The collect or remove flag and createTime are sent as strings in a GET.
        send(ComponentApi.get("videoCollection", "1.0",
                params("userId", userId, "newsId", newsId, "collection", collection, "createTime", createTime),
                BaseBean.class), (BaseBean result) -> view.showCollectionResult(result));
    }

    public void shareNews(String userId, String newsId, String sharePlatform, String createTime) {
        send(ComponentApi.get("videoShare", "1.0",
                params("userId", userId, "newsId", newsId, "sharePlatform", sharePlatform, "createTime", createTime),
                ShareModel.class), (ShareModel share) -> view.showShare(share));
    }

    /**
     * Any error, whatever its cause, ends in showNoWifiTip, and a null result is dropped without a
     * view call.
     */
    private <T> void send(Observable<T> call, Action1<T> onResult) {
        addSubscription(call.subscribe(result -> {
            if (view != null && result != null) onResult.call(result);
        }, error -> {
            if (view != null) view.showNoWifiTip();
        }));
    }
}
