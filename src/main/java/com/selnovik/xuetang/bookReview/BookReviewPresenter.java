/*
 * Sends the book review requests (a comment page, one comment, a reply list, a new comment and a
 * thumbs-up) and routes each response to one callback on the view. Every method follows the same
 * order: take the shared nonce and a timestamp, add request fields to the common parameter map,
 * serialize it to JSON, pass it through encryptIfNeeded under an endpoint name, sign that exact
 * text, then call the API with version "1.0". Requests run on the io scheduler and results are
 * observed on the Android main thread, so view callbacks run there. The view field comes from
 * BasePresenter and is null-checked before each use.
 */
package com.selnovik.xuetang.bookReview;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class BookReviewPresenter extends BasePresenter<BookReviewContract.View2> {

    /**
     * Set once by the injected constructor; each request method calls one endpoint on it.
     */
    private XuetangApi apiService;

    @Inject
    public BookReviewPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Requests one page of comments for a book; orderType, page and limit are sent as decimal
     * text, so page 3 becomes "3". A non-null response reaches onReviewsLoaded.
     */
    public void loadBookComments(String userId, String bookId, int orderType, int page, int limit) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The same timestamp string is passed to the API call and fed into the signature, so the
        // value sent matches the value signed.
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // Starts from the common parameters; the per-request fields below are added to this map
        // and replace any common entry with the same key.
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("bookId", bookId);
        commonParams.put("orderType", orderType + "");
        commonParams.put("page", page + "");
        commonParams.put("limit", limit + "");
        // Gson writes the map in HashMap iteration order, which is not fixed; signing this
        // resulting string rather than rebuilding it keeps the signature tied to the text actually
        // sent.
        String requestBody = new Gson().toJson(commonParams);
        // Encryption comes before signing, so the signature covers the body as transmitted; both
        // calls take the same endpoint name.
        requestBody = ApiRequestHelper.getInstance().encryptIfNeeded("bookCommentList", requestBody);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookCommentList", currentTimestamp, requestBody);
        // Runs the call off the main thread, resubscribes through RetryWithDelay on failure with
        // the arguments given here, and switches to the main thread before any observer method
        // runs.
        addSubscription(apiService.fetchBookCommentPage("1.0", currentTimestamp, nonce, requestBody, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookComment>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BookComment bookComment) {
                        deliver(bookComment);
                    }

                    // Drops a null response and skips delivery while the view field is null, so a
                    // late result never calls into a missing screen.
                    public void deliver(BookComment body) {
                        if (body != null && view != null) {
                            view.onReviewsLoaded(body);
                        }
                    }
                }));
    }

    /**
     * Fetches a single comment by numeric id, sent as text, and passes it to onCommentSelected.
     */
    public void loadBookComment(int id) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("id", id + "");
        String requestBody = new Gson().toJson(commonParams);
        requestBody = ApiRequestHelper.getInstance().encryptIfNeeded("bookComment", requestBody);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookComment", currentTimestamp, requestBody);
        addSubscription(apiService.fetchBookComment("1.0", currentTimestamp, nonce, requestBody, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookComment.Comment>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BookComment.Comment comment) {
                        deliver(comment);
                    }

                    // Same guard as the other observers: a null comment or a null view field ends
                    // delivery silently.
                    public void deliver(BookComment.Comment body) {
                        if (body != null && view != null) {
                            view.onCommentSelected(body);
                        }
                    }
                }));
    }

    /**
     * Loads one page of replies under the parent comment pid and hands the list to showReplies;
     * the list is passed on as received, with no filtering of its elements.
     */
    public void loadReplies(String userId, String pid, int page, int limit) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        // Concatenating with an empty string turns a null pid into the text "null" rather than
        // omitting the field.
        commonParams.put("pid", pid + "");
        commonParams.put("page", page + "");
        commonParams.put("limit", limit + "");
        String requestBody = new Gson().toJson(commonParams);
        requestBody = ApiRequestHelper.getInstance().encryptIfNeeded("bookReplyList", requestBody);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookReplyList", currentTimestamp, requestBody);

        addSubscription(apiService.fetchBookReplies("1.0", currentTimestamp, nonce, requestBody, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BookReply>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(List<BookReply> comments) {
                        deliver(comments);
                    }

                    // Passes the list through unchanged when both it and the view are non-null; an
                    // empty list still reaches showReplies.
                    public void deliver(List<BookReply> body) {
                        if (body != null && view != null) {
                            view.showReplies(body);
                        }
                    }
                }));
    }

    /**
     * Posts a new comment or reply; all seven fields are put into the map as given, and the
     * UserComment returned is handed to onUserCommentSelected.
     */
    public void postUserComment(String userId, String bookId, String pid, String chapterId, String title, String content, String toUser) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("bookId", bookId);
        commonParams.put("pid", pid);
        commonParams.put("chapterId", chapterId);
        commonParams.put("title", title);
        commonParams.put("content", content);
        commonParams.put("toUser", toUser);
        String requestBody = new Gson().toJson(commonParams);
        requestBody = ApiRequestHelper.getInstance().encryptIfNeeded("userComment", requestBody);
        String sign = ApiRequestHelper.getInstance().signVersion1("userComment", currentTimestamp, requestBody);

        // The Observable is built once from these strings, so each retry re-sends the same
        // requestBody, timestamp, nonce and sign rather than computing fresh ones.
        addSubscription(apiService.fetchUserComment("1.0", currentTimestamp, nonce, requestBody, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserComment>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserComment userComment) {
                        deliver(userComment);
                    }

                    public void deliver(UserComment body) {
                        if (body != null && view != null) {
                            view.onUserCommentSelected(body);
                        }
                    }
                }));
    }

    /**
     * Sends a thumbs-up for comment pid on behalf of userId; a non-null BaseBean response goes to
     * onThumbUpResult for the view to inspect.
     */
    public void likeBookComment(String pid, String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("pid", pid);
        // As with pid in loadReplies, a null userId is sent as the text "null".
        commonParams.put("userId", userId + "");
        String requestBody = new Gson().toJson(commonParams);
        requestBody = ApiRequestHelper.getInstance().encryptIfNeeded("bookCommentThumbsUp", requestBody);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookCommentThumbsUp", currentTimestamp, requestBody);
        addSubscription(apiService.sendBaseRequest6("1.0", currentTimestamp, nonce, requestBody, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BaseBean userComment) {
                        deliver(userComment);
                    }

                    public void deliver(BaseBean body) {
                        if (body != null && view != null) {
                            view.onThumbUpResult(body);
                        }
                    }
                }));
    }


}
