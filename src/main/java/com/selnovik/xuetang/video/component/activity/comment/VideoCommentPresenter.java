/*
 * Each public method builds a ComponentApi call from an endpoint name, a version and key/value
 * params. It hands that call to send with the view method that should get the result. send
 * subscribes, registers the subscription, and routes success, error and completion to the view.
 */
package com.selnovik.xuetang.video.component.activity.comment;

import android.content.Context;

import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.video.component.activity.model.CommentModel;
import com.selnovik.xuetang.video.component.activity.model.ShareModel;
import com.tortalor.baselayer.base.BaseBean;

import rx.Observable;
import rx.functions.Action1;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * The comments of a video: list, write, like, report and share, with the program's video
 * endpoints.
 */
public class VideoCommentPresenter extends BasePresenter<VideoCommentContract.CommentView> {

    /** context: the hosting screen (not kept). */
    public VideoCommentPresenter(Context context) {
    }

    /**
     * Paging and the sort order are passed as strings, exactly as the caller gives them.
     */
    public void getCommentList(String userId, String newsId, String orderType, String page, String limit) {
        send(ComponentApi.get("videoCommentList", "1.0",
                params("userId", userId, "newsId", newsId, "orderType", orderType, "page", page, "limit", limit),
                CommentModel.class), (CommentModel model) -> view.onCommentList(model));
    }

    public void sendComment(String userId, String newsId, String content) {
        send(ComponentApi.get("videoUserComment", "1.0", params("userId", userId, "newsId", newsId, "content", content),
                BaseBean.class), (BaseBean result) -> view.onSendComment(result));
    }

    public void thumbUpComment(String userId, String commentId, String commentUserId) {
        // The comment's id is sent under the key "pid".
        send(ComponentApi.get("videoCommentThumbsUp", "1.0", params("userId", userId, "pid", commentId),
                BaseBean.class), (BaseBean result) -> view.onThumbUp(result));
    }

    /** type: CommentModel.Comment.Type's value. */
    public void reportComment(String userId, String commentId, String type) {
        // Reporting goes out as a POST, while the other calls here are GETs.
        send(ComponentApi.post("commentReport", "1.0", params("userId", userId, "pid", commentId, "type", type),
                BaseBean.class), (BaseBean result) -> view.onReport(result));
    }

    public void shareNews(String userId, String newsId, String sharePlatform, String createTime) {
        send(ComponentApi.get("videoShare", "1.0",
                params("userId", userId, "newsId", newsId, "sharePlatform", sharePlatform, "createTime", createTime),
                ShareModel.class), (ShareModel share) -> view.onShare(share));
    }

    /**
     * Every callback checks the view, since it may detach before the response comes back. A null
     * result is dropped without a call, but complete still follows. After an error only showError
     * is called, because RxJava never completes a stream that has errored.
     */
    private <T> void send(Observable<T> call, Action1<T> onResult) {
        addSubscription(call.subscribe(result -> {
            if (view != null && result != null) onResult.call(result);
        }, error -> {
            if (view != null) view.showError();
        }, () -> {
            if (view != null) view.complete();
        }));
    }
}
