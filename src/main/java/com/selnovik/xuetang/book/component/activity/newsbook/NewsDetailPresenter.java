/*
 * Sends the book story screen's requests through ComponentApi and hands each non-null answer to
 * the listener. Loading a story fires two independent requests, detail and chapters, for the same
 * id, so their answers can arrive in either order. Unlike BookDetailPresenter it makes no
 * connectivity check and reports no completion, and a failure only calls checkWifi. release
 * detaches the listener, and answers that arrive with no listener attached are dropped by the
 * checks in send.
 */
package com.selnovik.xuetang.book.component.activity.newsbook;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.activity.model.BookFeedShareModel;
import com.selnovik.xuetang.book.component.activity.model.NewsRecommendModel;
import com.selnovik.xuetang.book.component.activity.model.ReadNewsModel;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.read.BookChapter;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * Requests of the book story screen. A book story's id is the id of its book: loading the story
 * loads that book's detail and chapters (kept for the reader). Likes, shares, related stories and
 * the read-news count use the program's news endpoints.
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailView.NewsDetailListener> {

    /** context: the hosting screen (not kept). */
    public NewsDetailPresenter(Context context) {
    }

    /**
     * newsId is used as the book id for both requests.
     */
    public void loadNewsDetail(String newsId, String sourceType, String userId) {
        send(ComponentApi.get("bookDetails", "2.0", params("userId", userId, "bookId", newsId), BookDetail.class),
                (BookDetail detail) -> view.onBookDetailLoaded(detail));
        // Chapters are always requested with order "1" and limit 9999; only the id and the user
        // vary.
        send(ComponentApi.get("bookChapterFullList", "1.0",
                params("bookId", newsId, "userId", userId, "order", "1", "limit", 9999),
                new TypeToken<List<BookChapter>>() {
                }.getType()), (List<BookChapter> chapters) -> view.onChaptersLoaded(chapters));
    }

    /** The comments of the story; only the answer's status reaches the screen. */
    public void loadCommentStatus(String userId, String newsId) {
        send(ComponentApi.get("newsCommentList", "1.0", params("userId", userId, "newsId", newsId), BaseBean.class),
                (BaseBean result) -> view.onStatusResult(result));
    }

    public void loadRecommendList(String userId, String newsId, String page, String limit) {
        send(ComponentApi.get("newsRelatedRecommend", "1.0",
                params("userId", userId, "newsId", newsId, "page", page, "limit", limit),
                new TypeToken<List<NewsRecommendModel>>() {
                }.getType()), (List<NewsRecommendModel> recommends) -> {
            // An empty list goes to onLoadEmpty instead of onRecommendLoaded; a null answer
            // reaches neither, since send drops it.
            if (recommends.isEmpty()) view.onLoadEmpty();
            else view.onRecommendLoaded(recommends);
        });
    }

    /** One reading round is over. */
    public void reportReadProgress(String userId, String guid) {
        send(ComponentApi.get("readNews", "2.0", params("userId", userId, "guid", guid), ReadNewsModel.class),
                (ReadNewsModel result) -> view.onReadNewsResult(result));
    }

    public void shareNews(String userId, String newsId, String sharePlatform) {
        send(ComponentApi.get("newsShare", "1.0", params("userId", userId, "newsId", newsId, "sharePlatform", sharePlatform),
                BookFeedShareModel.class), (BookFeedShareModel share) -> view.onShareInfoLoaded(share));
    }

    /** like: "1" like, "2" unlike. */
    public void updateLike(String userId, String newsId, String like) {
        // Posted to newsLikeThumb; the answer is delivered through onCommentResult even though it
        // belongs to a like or unlike.
        send(ComponentApi.post("newsLikeThumb", "1.0", params("userId", userId, "newsId", newsId, "like", like), BaseBean.class),
                (BaseBean result) -> view.onCommentResult(result));
    }

    public void release() {
        detachView();
    }

    /**
     * There is no network check before subscribing, so an offline request fails inside Rx and ends
     * in checkWifi.
     */
    private <T> void send(Observable<T> call, Action1<T> onResult) {
        addSubscription(call.subscribe(result -> {
            if (view != null && result != null) onResult.call(result);
        }, error -> {
            // This is the only failure signal, and no completion callback exists, so the screen
            // gets no notice when a request simply ends.
            if (view != null) view.checkWifi();
        }));
    }
}
