/*
 * Sends the bookshelf screen's signed API requests and passes each parsed reply to the attached
 * view. Every public method follows the same pipeline: build the shared parameter map, add its own
 * fields, serialize the map to JSON with Gson, pass it through encryptIfNeeded keyed by api name,
 * and sign it. It then subscribes on the io scheduler with retries and observes on the Android
 * main thread. A reply reaches the view only when it is non-null and a view is attached.
 * Completion calls showEmpty and failure calls showContent. While view is null, every callback is
 * dropped.
 */
package com.selnovik.xuetang.bookShelf;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.UserBookShelfCancel;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class BookShelfPresenter extends BasePresenter<BookShelfContract.BookShelfView> {

    /**
     * The only state the presenter owns; it is set once by the injecting constructor and used by
     * every request method.
     */
    private XuetangApi apiService;

    @Inject
    public BookShelfPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取用户签到信息
     *
     * @param userId
     */
    public void loadSignInfo(String userId) {
        // Version 2.0 goes with signVersion2 here; the remove and cancel requests send 1.0 and
        // sign with signVersion1 instead.
        String version = "2.0";
        // The timestamp is read once because the same value is both sent with the request and fed
        // into the signature; reading it twice could make the two disagree.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId + "");
        // 同时需要初始化 apiName 和 params{json}
        String apiName = "userSignInfo";
        // Encryption runs before signing, so the signature covers the exact params string that is
        // sent, not the plain JSON.
        String params = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, new Gson().toJson(commonParams));
        String signString = ApiRequestHelper.getInstance().signVersion2(apiName, timestamp, params);
        // The subscription is registered through addSubscription from BasePresenter. retryWhen
        // hands retry decisions to RetryWithDelay, given 3 and 3000 ms.
        addSubscription(apiService.fetchUserSignInfo(version, timestamp, nonce, params, signString)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext on a successful call, so the view receives
                        // showSignInfo first and then showEmpty.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because of retryWhen, this runs only after RetryWithDelay stops retrying
                        // and passes the error on.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Observer is raw, so the payload arrives as Object and is cast to the
                        // type this endpoint returns.
                        deliverSignInfo((UserSignInfo) o);
                    }

                    public void deliverSignInfo(UserSignInfo result) {
                        // Both checks matter: the server may return nothing, and the view may have
                        // been detached while the request was in flight.
                        if (result != null && view != null) {
                            view.showSignInfo(result);
                        }
                    }
                }));
    }


    /**
     * 获取书架列表
     *
     * @param userId
     * @param page
     * @param limit
     */
    public void loadBookShelf(String userId, int page, int limit) {
        String version = "2.0";
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // userId + "" turns a null id into the text "null". page and limit are sent as decimal
        // strings, so page 2 with limit 10 becomes "2" and "10".
        commonParams.put("userId", userId + "");
        commonParams.put("page", page + "");
        commonParams.put("limit", limit + "");
        // 同时需要初始化 apiName 和 params{json}
        String apiName = "userBookShelfList";
        String params = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, new Gson().toJson(commonParams));
        String signString = ApiRequestHelper.getInstance().signVersion2(apiName, timestamp, params);
        // The first page goes through fetchBookShelvesThree and is delivered by showBookShelves.
        // loadMoreBookShelf uses the same apiName but calls fetchBookShelves and delivers through
        // showMoreBookShelves.
        addSubscription(apiService.fetchBookShelvesThree(version, timestamp, nonce, params, signString)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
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
                    public void onNext(Object o) {
                        // The cast is unchecked, so the list's element type is not verified here;
                        // a mismatch only surfaces when the view reads the items.
                        deliverBookShelves((List<BookShelf>) o);
                    }

                    public void deliverBookShelves(List<BookShelf> result) {
                        if (result != null && view != null) {
                            view.showBookShelves(result);
                        }
                    }
                }));
    }

    /**
     * 删除书架中的记录
     *
     * @param id 记录ID，
     */
    public void removeBookShelf(String id, int position) {
        // Version 1.0 with signVersion1, matching cancelBookShelf; mixing the version string and
        // the signing method would send a signature built for the other scheme.
        String version = "1.0";
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // Only the record id and the common parameters are sent. position stays local and is never
        // part of the request.
        commonParams.put("id", id + "");
        // 同时需要初始化 apiName 和 params{json}
        String apiName = "userBookShelfRemove";
        String params = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, new Gson().toJson(commonParams));
        String signString = ApiRequestHelper.getInstance().signVersion1(apiName, timestamp, params);
        addSubscription(apiService.sendBaseRequest7(version, timestamp, nonce, params, signString)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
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
                    public void onNext(Object o) {
                        deliverResult((BaseBean) o);
                    }

                    public void deliverResult(BaseBean result) {
                        if (result != null && view != null) {
                            // position is the caller's value captured when the request was made.
                            // The view gets back the row it asked about even if several removals
                            // finish out of order.
                            view.showRemoveResult(result, position);
                        }
                    }
                }));
    }

    /**
     * 获取更多更新书架列表
     *
     * @param userId
     * @param page
     * @param limit
     */
    public void loadMoreBookShelf(String userId, int page, int limit) {
        String version = "2.0";
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // Unlike loadBookShelf, userId is put as is, so a null id stays null in the map instead of
        // becoming "null".
        commonParams.put("userId", userId);
        commonParams.put("page", String.valueOf(page));
        commonParams.put("limit", String.valueOf(limit));
        // 同时需要初始化 apiName 和 params{json}
        String apiName = "userBookShelfList";
        String params = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, new Gson().toJson(commonParams));
        String signString = ApiRequestHelper.getInstance().signVersion2(apiName, timestamp, params);
        // Replies go to showMoreBookShelves, so the view can append them rather than replace the
        // first page.
        addSubscription(apiService.fetchBookShelves(version, timestamp, nonce, params, signString)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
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
                    public void onNext(Object o) {
                        deliverMoreBookShelves((List<BookShelf>) o);
                    }

                    public void deliverMoreBookShelves(List<BookShelf> result) {
                        if (result != null && view != null) {
                            view.showMoreBookShelves(result);
                        }
                    }
                }));
    }

    /**
     * 取消书架关注
     *
     * @param userId
     * @param bookId
     */
    public void cancelBookShelf(String userId, String bookId, int position, BookShelf entity) {
        String version = "1.0";
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // Both ids go through + "", so a null userId or bookId is sent as the text "null".
        commonParams.put("userId", userId + "");
        commonParams.put("bookId", bookId + "");
        // 同时需要初始化 apiName 和 params{json}
        String apiName = "userBookShelfCancel";
        String params = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, new Gson().toJson(commonParams));
        // Signed with signVersion1 to match version 1.0, like removeBookShelf.
        String signString = ApiRequestHelper.getInstance().signVersion1(apiName, timestamp, params);
        addSubscription(apiService.cancelUserBookShelf(version, timestamp, nonce, params, signString)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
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
                    public void onNext(Object o) {
                        deliverCancel((UserBookShelfCancel) o);
                    }

                    public void deliverCancel(UserBookShelfCancel result) {
                        if (result != null && view != null) {
                            // position and entity are returned to the view unchanged, so it can
                            // update or restore that exact row after the server answers.
                            view.showCancelResult(result, position, entity);
                        }
                    }
                }));
    }

    /**
     * 获取书架推荐列表
     *
     * @param sex       性别
     * @param needLimit 是否需要限制推荐数量
     */
    public void loadRecommendBooks(String sex, String needLimit) {
        String version = "2.0";
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // String.valueOf on a String gives the same text, and gives "null" for a null sex or
        // needLimit.
        commonParams.put("sex", String.valueOf(sex));
        commonParams.put("needLimit", String.valueOf(needLimit));
        // 接口对应的名字
        String apiName = "bookInit";
        String params = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, new Gson().toJson(commonParams));
        String signString = ApiRequestHelper.getInstance().signVersion2(apiName, timestamp, params);
        addSubscription(apiService.fetchBookShelvesTwo(version, timestamp, nonce, params, signString)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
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
                    public void onNext(Object o) {
                        deliverRecommendBooks((List<BookShelf>) o);
                    }

                    public void deliverRecommendBooks(List<BookShelf> result) {
                        if (result != null && view != null) {
                            view.showRecommendBooks(result);
                        }
                    }
                }));
    }
}
