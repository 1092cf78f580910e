/*
 * Sends signed, possibly encrypted API requests for a user's reading history and forwards the
 * results to the attached view. Each public method follows the same pipeline. Common parameters
 * plus the request fields are serialized to JSON and passed to encryptIfNeeded and then
 * signVersion1 under one action name. The request is then sent with version "1.0", the timestamp
 * and the nonce, subscribed on the IO scheduler, retried through RetryWithDelay(3, 3000) and
 * observed on the main thread. Every callback checks view for null, and in each request
 * onCompleted leads to showEmpty and onError to showContent.
 */
package com.selnovik.xuetang.recentlyRead;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RecentlyReadPresenter extends BasePresenter<RecentlyContract.View2> {
    /**
     * Supplied through the constructor by RecentlyReadPresenterFactory and used for every request.
     */
    private XuetangApi apiService;
    @Inject
    public RecentlyReadPresenter(XuetangApi apiService) {
        super();
        this.apiService = apiService;

    }

    /**
     * 加载阅读记录
     */
    public void loadReadLogs(int userId, int page, int limit) {
        // The same timestamp string goes into both the signature and the request, so it is read
        // once and reused.
        String now = ApiRequestHelper.getInstance().currentTimestamp();
        // nonce is read as a field on the helper; it is sent with the request but is not passed to
        // signVersion1.
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Numbers become strings by concatenation, for example userId 42 becomes "42", so every
        // map value is a String before JSON serialization.
        map.put("userId", "" + userId);
        map.put("page", "" + page);
        map.put("limit", "" + limit);

        String plainText = new Gson().toJson(map);

        // Encryption happens before signing, so the signature covers the text that is actually
        // sent.
        String cipherText = ApiRequestHelper.getInstance().encryptIfNeeded("userReadLogList", plainText);

        String signature = ApiRequestHelper.getInstance().signVersion1("userReadLogList", now, cipherText);

        // subscribeOn runs the network call on the IO pool, and observeOn moves the callbacks to
        // the main thread, where the view's UI work happens.
        addSubscription(apiService
                .fetchRecentlyRead("1.0", now, nonce, cipherText, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // The payload arrives as a raw Object and is cast to the list type
                        // expected from fetchRecentlyRead.
                        handleReadLogs((List<RecentlyReadBookShelf>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted also follows a successful onNext, so showEmpty runs on
                        // normal success too, not only when nothing came back; the fragment uses
                        // it to stop the refresh spinner.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go to showContent, which in RecentlyTalkFragment rolls back the
                        // page counter and marks a load-more as failed.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    public void handleReadLogs(List<RecentlyReadBookShelf> recentlyReadsList) {
                        // A null list is ignored and leaves the view unchanged, but an empty list
                        // still reaches the view.
                        if (null == recentlyReadsList) {
                            return;
                        }
                        if (null != view) {
                            view.showRecentlyReadList(recentlyReadsList);
                        }
                    }
                }));
    }
    /**
     * 清空阅读记录
     */
    public void cleanReadLog(int userId) {
        // Only userId is sent under the userReadLogClean action; cleanBookReadLog uses the same
        // action with a bookId added.
        String now = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", "" + userId);

        String plainText = new Gson().toJson(map);

        String cipherText = ApiRequestHelper.getInstance().encryptIfNeeded("userReadLogClean", plainText);

        String signature = ApiRequestHelper.getInstance().signVersion1("userReadLogClean", now, cipherText);

        addSubscription(apiService
                .cleanRecentlyRead("1.0", now, nonce, cipherText, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // The result is passed to showClean; the cast expects the
                        // RecentlyReadClean returned by cleanRecentlyRead.
                        handleClean((RecentlyReadClean) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    public void handleClean(RecentlyReadClean recentlyReadsList) {
                        if (null == recentlyReadsList) {
                            return;
                        }
                        if (null != view) {
                            view.showClean(recentlyReadsList);
                        }
                    }
                }));
    }

    /**
     * 获取用户的本地的所有书籍的最新记录
     *
     * @param userId
     * @param page
     * @param limit
     */
    public void loadDistinctList(String userId, String page, String limit) {
        // Unlike in loadReadLogs, userId, page and limit arrive here as strings. The "" + prefix
        // leaves them unchanged, but it turns a null into the text "null".
        String now = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", "" + userId);
        map.put("page", "" + page);
        map.put("limit", "" + limit);

        String plainText = new Gson().toJson(map);

        String cipherText = ApiRequestHelper.getInstance().encryptIfNeeded("userReadLogDistinctList", plainText);

        String signature = ApiRequestHelper.getInstance().signVersion1("userReadLogDistinctList", now, cipherText);

        // Results of this request go to showReadLogs, while loadReadLogs delivers to
        // showRecentlyReadList. RecentlyTalkFragment implements only showReadLogs, so it depends
        // on this method.
        addSubscription(apiService
                .fetchRecentlyReadThree("1.0", now, nonce, cipherText, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {


                    @Override
                    public void onNext(Object o) {
                        handleReadLogs((List<RecentlyReadBookShelf>) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    public void handleReadLogs(List<RecentlyReadBookShelf> recentlyReadsList) {
                        if (null == recentlyReadsList) {
                            return;
                        }
                        if (null != view) {
                            view.showReadLogs(recentlyReadsList);
                        }
                    }
                }));

    }

    /**
     * 删除阅读记录
     */
    public void cleanBookReadLog(String userId, String bookId) {
        // Reuses the userReadLogClean action but adds bookId to the payload; the reply is read as
        // a generic BaseBean and passed to showResult.
        String now = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", "" + userId);
        map.put("bookId", "" + bookId);

        String plainText = new Gson().toJson(map);

        String cipherText = ApiRequestHelper.getInstance().encryptIfNeeded("userReadLogClean", plainText);

        String signature = ApiRequestHelper.getInstance().signVersion1("userReadLogClean", now, cipherText);

        // This request goes to sendBaseRequest5 rather than cleanRecentlyRead, so its response
        // type differs from the one in cleanReadLog.
        addSubscription(apiService
                .sendBaseRequest5("1.0", now, nonce, cipherText, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    public void handleResult(BaseBean o) {
                        if (null == o) {
                            return;
                        }
                        if (null != view) {
                            view.showResult(o);
                        }
                    }
                }));
    }
}
