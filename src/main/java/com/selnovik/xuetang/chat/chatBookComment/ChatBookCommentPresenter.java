/*
 * Sends signed comment requests for a book chat screen and passes the results to the attached
 * view. Each public method follows the same path. It reads the shared nonce and a fresh timestamp
 * from ApiRequestHelper and adds its own fields to the common parameter map. It then serializes
 * the map to JSON with Gson, runs it through encryptIfNeeded under an operation name, signs the
 * result under that same name, and calls one XuetangApi endpoint. Work is subscribed on the io
 * scheduler and observed on the Android main thread, and every callback checks the inherited view
 * for null before using it.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.chat.productDetail.ProductDetail;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ChatBookCommentPresenter extends BasePresenter<ChatBookCommentContract.View2> {
    /**
     * Endpoint interface supplied through the constructor; every request method builds its
     * observable from it.
     */
    private XuetangApi apiService;

    /**
     * Built by ChatBookCommentPresenterFactory, which passes in the API taken from its provider.
     */
    @Inject
    public ChatBookCommentPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Fetches one page of comments for a book, chapter and talk. Every argument is sent as text,
     * so paging values must already be strings such as "1" and "20". orderByType goes under the
     * key type. Only this method and loadBookDetails sign with signVersion2 and send version
     * "2.0".
     */
    public void loadBookComments(String bookId, String chapterId, String talkId, String orderByType, String pageNum, String pageSize, String userId) {
        // The nonce is read as a field of the helper, not generated per call, so this request
        // sends whatever value the helper holds at this moment.
        String nonce = ApiRequestHelper.getInstance().nonce;

        // One timestamp per request, used both as a request argument and as input to the
        // signature, so the two always agree.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        // The helper's common parameters come first. The puts below go into the same HashMap, so a
        // key added here replaces any common key with the same name.
        HashMap<String, String> params =
                ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("talkId", talkId);
        params.put("type", orderByType);
        params.put("page", pageNum);
        params.put("limit", pageSize);
        params.put("userId", userId);
        String data = new Gson().toJson(params);
        // The operation name given here must match the one given to the signing call below.
        String realData = ApiRequestHelper.getInstance().encryptIfNeeded("bookCommentList", data);

        // The signature is computed over realData, the possibly encrypted string that is actually
        // sent, so this step has to follow encryption.
        String sign = ApiRequestHelper.getInstance().signVersion2("bookCommentList", timestamp, realData);

        // retryWhen hands each failure to RetryWithDelay(3, 3000), which decides whether to
        // resubscribe and send the request again. onError below runs only once it passes an error
        // on. observeOn moves every callback to the main thread so the view may be touched there.
        addSubscription(apiService.fetchTalkBookComments("2.0", timestamp, nonce
                , realData, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<List<TalkBookComment>>() {

                    @Override
                    public void onNext(List<TalkBookComment> talkBookComments) {
                        handleComments(talkBookComments);
                    }

                    // Completion follows onNext, so after a successful load showComments has
                    // already received the list by the time showEmpty is called.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    // After the final failure the view is switched to showContent. The throwable
                    // itself is neither shown nor logged.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    // A null list is dropped without telling the view, while an empty list is
                    // still passed to showComments.
                    public void handleComments(List<TalkBookComment> talkBookReplies) {
                        if (talkBookReplies == null) {
                            return;
                        }
                        if (view != null) {
                            view.showComments(talkBookReplies);
                        }
                    }
                }));
    }

    /**
     * Posts a comment on a talk. toCommentUserId is sent under toUserId and parentId under
     * toCommentId. This and the remaining methods sign with signVersion1 and send version "1.0".
     */
    public void addBookComment(String bookId, String chapterId, String talkId, String content, String userId, String toCommentUserId, String parentId) {
        String nonce = ApiRequestHelper.getInstance().nonce;

        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params =
                ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("talkId", talkId);
        params.put("content", content);
        params.put("userId", userId);
        params.put("toUserId", toCommentUserId);
        params.put("toCommentId", parentId);
        String data = new Gson().toJson(params);
        String realData = ApiRequestHelper.getInstance().encryptIfNeeded("bookCommentAdd", data);

        String sign = ApiRequestHelper.getInstance().signVersion1("bookCommentAdd", timestamp, realData);

        // The endpoint answers with a BaseBean rather than a typed model.
        addSubscription(apiService.sendBaseRequest3("1.0", timestamp, nonce
                , realData, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        handleReplySuccess(response);
                    }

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

                    // A null response is ignored. Otherwise the view gets onReplySuccess, which is
                    // a different callback from the one thumbs-up uses.
                    public void handleReplySuccess(BaseBean response) {
                        if (response == null) {
                            return;
                        }
                        if (view != null) {
                            view.onReplySuccess(response);
                        }
                    }
                }));
    }

    /**
     * Likes one comment for a user and reports the outcome through onCommentSuccess.
     */
    public void thumbsUpComment(String commentId, String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("commentId", commentId);
        // Concatenating with "" turns a null userId into the text "null" instead of leaving the
        // value null, as the other methods do.
        params.put("userId", "" + userId);

        String data = new Gson().toJson(params);
        String realData = ApiRequestHelper.getInstance().encryptIfNeeded("bookCommentThumbsup", data);

        String sign = ApiRequestHelper.getInstance().signVersion1("bookCommentThumbsup", timestamp, realData);

        addSubscription(apiService.sendBaseRequest4("1.0", timestamp, nonce
                , realData, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        handleCommentSuccess(response);
                    }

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

                    // The response goes to onCommentSuccess, so a view that both posts and likes
                    // can tell the two results apart by which callback fires.
                    public void handleCommentSuccess(BaseBean response) {
                        if (response == null) {
                            return;
                        }
                        if (view != null) {
                            view.onCommentSuccess(response);
                        }

                    }
                }));
    }

    /**
     * Loads one page of replies under a parent comment, which is sent under the key pid. The
     * paging ints become text, so pageNum 2 and pageSize 10 are sent as "2" and "10".
     */
    public void loadReplies(String userId, String parentId, int pageNum, int pageSize) {

        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params =
                ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("pid", parentId);
        params.put("page", pageNum + "");
        params.put("limit", pageSize + "");

        String data = new Gson().toJson(params);
        String realData = ApiRequestHelper.getInstance().encryptIfNeeded("bookReplyList", data);

        String sign = ApiRequestHelper.getInstance().signVersion1("bookReplyList", timestamp, realData);
        addSubscription(apiService.fetchTalkBookReplies("1.0", timestamp, nonce
                , realData, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<List<TalkBookReply>>() {

                    @Override
                    public void onNext(List<TalkBookReply> talkBookReplies) {
                        handleReplies(talkBookReplies);
                    }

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

                    // Same rule as for comments: null skips the view, and an empty list still
                    // reaches showReplies.
                    public void handleReplies(List<TalkBookReply> talkBookReplies) {
                        if (talkBookReplies == null) {
                            return;
                        }
                        if (view != null) {
                            view.showReplies(talkBookReplies);
                        }
                    }
                }));
    }

    /**
     * Fetches a single comment by id and shows it with showComment.
     */
    public void loadComment(String id) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params =
                ApiRequestHelper.getInstance().buildCommonParams();
        params.put("id", id);
        String data = new Gson().toJson(params);
        String realData = ApiRequestHelper.getInstance().encryptIfNeeded("bookComment", data);

        String sign = ApiRequestHelper.getInstance().signVersion1("bookComment", timestamp, realData);

        addSubscription(apiService.fetchChatBookComment("1.0", timestamp, nonce, realData, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ChatBookComment>() {

                    @Override
                    public void onNext(ChatBookComment response) {
                        handleComment(response);
                    }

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

                    // The view is left untouched when the server yields null.
                    public void handleComment(ChatBookComment response) {
                        if (response == null) {
                            return;
                        }

                        if (view != null) {
                            view.showComment(response);
                        }

                    }
                }));
    }

    /**
     * Fetches book details as a ProductDetail model through fetchProductDetail, under the
     * operation name bookDetails.
     */
    public void loadBookDetails(String bookId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params =
                ApiRequestHelper.getInstance().buildCommonParams();
        // String.valueOf on a null String gives the text "null", so a missing bookId is still sent
        // as a value.
        params.put("bookId", String.valueOf(bookId));
        String data = new Gson().toJson(params);
        String realData = ApiRequestHelper.getInstance().encryptIfNeeded("bookDetails", data);

        String sign = ApiRequestHelper.getInstance().signVersion2("bookDetails", timestamp, realData);

        addSubscription(apiService.fetchProductDetail("2.0", timestamp, nonce, realData, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ProductDetail>() {

                    @Override
                    public void onNext(ProductDetail response) {
                        handleDetail(response);
                    }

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

                    // A null detail is ignored. Otherwise the view receives it through
                    // showProductDetail.
                    public void handleDetail(ProductDetail response) {
                        if (response == null) {
                            return;
                        }
                        if (view != null) {
                            view.showProductDetail(response);
                        }
                    }
                }));
    }
}
