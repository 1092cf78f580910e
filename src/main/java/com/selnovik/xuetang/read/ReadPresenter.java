/*
 * Turns each reader-screen request into one signed network call whose result is delivered to the
 * attached read view. Every public method takes a nonce and timestamp from the ApiRequestHelper
 * singleton, adds its own fields to the common parameter map, serializes it to JSON, passes it
 * through encryptIfNeeded and a signVersion method under one endpoint key, and calls the matching
 * XuetangApi method. The Observable runs on the IO scheduler, is retried through RetryWithDelay,
 * and delivers callbacks on the Android main thread. The presenter keeps no per-request state, so
 * its methods do not depend on one another's call order.
 */
package com.selnovik.xuetang.read;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.allCache.BatchBookChapterDownload;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.HasConsumeChapter;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.bookDetail.UserShelfIsBook;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.widget.dialog.DataBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Bound to ReadViewCallbacks.ReadBookView through BasePresenter; every request method builds a
 * fresh parameter map and anonymous Observer, so nothing is cached between calls and repeating a
 * call repeats the network request.
 */
public class ReadPresenter extends BasePresenter<ReadViewCallbacks.ReadBookView> {

    /**
     * Set once by the constructor and never reassigned; each of its request methods used here
     * takes version, timestamp, nonce, payload and signature in that order.
     */
    private XuetangApi apiService;

    /**
     * Constructor injection through javax.inject: the dependency graph supplies the XuetangApi,
     * and the presenter cannot be created without one.
     */
    @Inject
    public ReadPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Requests one chapter's content; position is never sent to the server but is captured by the
     * Observer and handed back with the result. Example: loadChapterDetail(u, b, 42, 3) sends
     * chapterId "42" and, on success, calls showChapterDetail(detail, 3). It is final so the
     * anonymous class can capture it.
     */
    public void loadChapterDetail(String userId, String bookId, int chapterId, final int position) {
        // Nonce and timestamp are read once into locals because the same two values must go both
        // into the signature and into the request arguments below.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        // Starts from the helper's common parameter map; the puts below add keys, and HashMap.put
        // replaces any existing value under the same key.
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        // String.valueOf(true) yields "true"; every value must be a String because the map is
        // declared HashMap<String, String>.
        params.put("isCache", String.valueOf(true));
        params.put("bookId", bookId);
        params.put("chapterId", String.valueOf(chapterId));
        // cityCode is resolved through the application instance rather than an Activity, so
        // building the request does not need an attached view.
        params.put("cityCode", AppVersionUtils.getInstance().getCityCode(BaseApplication.getInstance()));
        // Gson turns the map into a JSON object string; this exact text is what encryptIfNeeded
        // receives next.
        String cParams = new Gson().toJson(params);
        // The endpoint key "bookChapterDetail" is passed identically to encryptIfNeeded and
        // signVersion1; signVersion1 receives the payload returned by encryptIfNeeded, not the
        // plain JSON, together with the same timeStamp.
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookChapterDetail", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookChapterDetail", timeStamp, encParams);

        // The version "1.0" goes with signVersion1 here, as "2.0" goes with signVersion2 in
        // loadBookDetail and "3.0" with signVersion3 in loadUserWallet. All arguments are
        // evaluated before subscription, so every resubscription made by retryWhen resends the
        // same timestamp, nonce and signature.
        addSubscription(apiService.fetchBookChapterDetail("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // observeOn places this call on the main thread; the cast assumes the emitted
                    // object is a BookChapterDetail.
                    @Override
                    public void onNext(Object bookChapterDetail) {
                        onResult((BookChapterDetail) bookChapterDetail);
                    }

                    // In RxJava 1 onCompleted follows the onNext calls of a successful stream and
                    // is not called after onError, so on success showEmpty runs after
                    // showChapterDetail.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    // Reached when retryWhen lets the error through instead of resubscribing; e is
                    // not forwarded to the view, which only receives showContent.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    // A plain helper on the anonymous Observer, not an interface method; a null
                    // body or a detached view skips the update without any other effect.
                    public void onResult(BookChapterDetail data) {
                        if (data != null && view != null) {
                            view.showChapterDetail(data, position);
                        }
                    }
                }));
    }

    /**
     * Fetches the book's chapter catalog; orderType is sent unchanged under the key "order", and
     * userId goes with it.
     */
    public void loadChapterList(String bookId, String orderType, String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", bookId);
        params.put("userId", userId);
        params.put("order", orderType);
        //加载全部目录
        params.put("limit", "9999");
        // Same serialize, encrypt and sign sequence as loadChapterDetail under the key
        // "bookChapterFullList"; the limit travels in the JSON as the string "9999", not as a
        // number, because the map holds only Strings.
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookChapterFullList", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookChapterFullList", timeStamp, encParams);

        // Each emitted item is a whole list, so the catalog reaches the view list by list rather
        // than chapter by chapter.
        addSubscription(apiService.fetchBookChapters("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object bookChapters) {
                        onResult((List) bookChapters);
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

                    // An empty list is non-null and is still delivered to showChapters; only null
                    // or a detached view is filtered out.
                    public void onResult(List<BookChapter> data) {
                        if (data != null && view != null) {
                            view.showChapters(data);
                        }
                    }
                }));
    }

    /**
     * Requests the book's free chapters; unlike loadChapterList it sends no userId and no order,
     * only bookId and the limit.
     */
    public void loadFreeChapters(String bookId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", bookId);
        //加载全部免费章节
        params.put("limit", "9999");
        // Serialized with Gson and signed under "freeChapterList", the same key that
        // encryptIfNeeded receives.
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("freeChapterList", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("freeChapterList", timeStamp, encParams);

        addSubscription(apiService.fetchFreeChapters("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object freeChapters) {
                        onResult((List) freeChapters);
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

                    // Forwards the list as received, including an empty one.
                    public void onResult(List<FreeChapter> data) {
                        if (data != null && view != null) {
                            view.showFreeChapters(data);
                        }
                    }
                }));
    }

    /**
     * Fetches the user's read log for a book; chapterId is a String here, unlike the int in
     * loadChapterDetail, and is sent without conversion.
     */
    public void loadUserReadLog(String userId, String bookId, String chapterId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("userReadLog", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("userReadLog", timeStamp, encParams);

        // The request runs on Schedulers.io() and the callbacks on the main thread, so view
        // methods are called only from the UI thread.
        addSubscription(apiService.fetchUserReadLog("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object userReadLog) {
                        // The cast assumes a UserReadLog is emitted; a different type would throw
                        // inside onNext.
                        onResult((UserReadLog) userReadLog);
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

                    // The view receives the whole UserReadLog through showReadLog.
                    public void onResult(UserReadLog data) {
                        if (data != null && view != null) {
                            view.showReadLog(data);
                        }
                    }
                }));
    }

    /**
     * Asks for the price of one chapter for this user and book; all three identifiers are Strings
     * sent as given.
     */
    public void loadChapterPrice(String userId, String bookId, String chapterId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("chapterPrice", cParams);
        // Signed under "chapterPrice" with signVersion1, matching the "1.0" passed below.
        String sign = ApiRequestHelper.getInstance().signVersion1("chapterPrice", timeStamp, encParams);

        addSubscription(apiService.fetchChapterPrice("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object chapterPrice) {
                        onResult((ChapterPrice) chapterPrice);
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

                    // Delivers the ChapterPrice to showChapterPrice only when both it and the view
                    // are non-null.
                    public void onResult(ChapterPrice data) {
                        if (data != null && view != null) {
                            view.showChapterPrice(data);
                        }
                    }
                }));
    }

    /**
     * Queries the userAutoIsBook state for this user and book; only userId and bookId are added to
     * the common parameters.
     */
    public void loadUserAutoIsBook(String userId, String bookId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("userAutoIsBook", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("userAutoIsBook", timeStamp, encParams);

        // checkUserAutoIsBook keeps the "1.0" version paired with signVersion1.
        addSubscription(apiService.checkUserAutoIsBook("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object userAutoIsBook) {
                        onResult((UserAutoIsBook) userAutoIsBook);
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

                    // The UserAutoIsBook result reaches the view through showAutoStatus.
                    public void onResult(UserAutoIsBook data) {
                        if (data != null && view != null) {
                            view.showAutoStatus(data);
                        }
                    }
                }));
    }

    /**
     * Same two parameters as loadUserAutoCancel, with a different endpoint key and result type;
     * calling both in quick succession starts two independent subscriptions whose results can
     * arrive in either order.
     */
    public void loadUserAutoCreate(String userId, String bookId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("userAutoCreate", cParams);
        // Key "userAutoCreate" is used for both encryption and signing.
        String sign = ApiRequestHelper.getInstance().signVersion1("userAutoCreate", timeStamp, encParams);

        addSubscription(apiService.createUserAuto("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object userAutoCreate) {
                        onResult((UserAutoCreate) userAutoCreate);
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

                    // Shows the UserAutoCreate result via showAutoCreate.
                    public void onResult(UserAutoCreate data) {
                        if (data != null && view != null) {
                            view.showAutoCreate(data);
                        }
                    }
                }));
    }

    /**
     * Mirror of loadUserAutoCreate under the key "userAutoCancel".
     */
    public void loadUserAutoCancel(String userId, String bookId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("userAutoCancel", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("userAutoCancel", timeStamp, encParams);

        // Served by cancelUserAuto with the same retry and thread setup as the other requests.
        addSubscription(apiService.cancelUserAuto("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object userAutoCancel) {
                        onResult((UserAutoCancel) userAutoCancel);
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

                    // Shows the UserAutoCancel result via showAutoCancel.
                    public void onResult(UserAutoCancel data) {
                        if (data != null && view != null) {
                            view.showAutoCancel(data);
                        }
                    }
                }));
    }

    //将图书加入用户的书架
    public void addToBookShelf(String userId, String bookId) {
        // The timestamp is read before the nonce here; both are captured once and reused for
        // signing and sending as in the other methods.
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("userBookShelfAdd", cParams);
        // The signature key is "userBookShelfAdd" while the service method called below is
        // fetchBookShelf; the key, not the method name, is what the helpers receive.
        String sign = ApiRequestHelper.getInstance().signVersion1("userBookShelfAdd", timeStamp, encryptedParams);

        addSubscription(apiService.fetchBookShelf("1.0", timeStamp, nonce, encryptedParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        // The cast expects a BookShelf from the shelf-add call.
                        onResult((BookShelf) result);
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

                    // The BookShelf result is passed to showBookShelf.
                    public void onResult(BookShelf data) {
                        if (data != null && view != null) {
                            view.showBookShelf(data);
                        }
                    }
                }));
    }

    /**
     * Loads the list of report types; no call-specific parameters are added, so the payload is
     * only the common map.
     */
    public void loadReportTypes() {
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("reportTypeList", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("reportTypeList", timeStamp, encryptedParams);

        // Results arrive as DataBean items from the dialog widget package.
        addSubscription(apiService.fetchDataBeans("1.0", timeStamp, nonce, encryptedParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        // Raw cast; onResult treats the elements as DataBean without checking
                        // them.
                        onResult((List) result);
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

                    // The list goes to showDataBeans unfiltered, empty or not.
                    public void onResult(List<DataBean> data) {
                        if (data != null && view != null) {
                            view.showDataBeans(data);
                        }
                    }
                }));
    }

    //纠错
    public void reportBook(String userId, String bookId, String chapterId, String reportType) {
        // reportType, like the three identifiers, is forwarded as given, with no check in this
        // method.
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("reportType", reportType);
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookReport", cParams);
        // Signed under "bookReport" with signVersion1.
        String sign = ApiRequestHelper.getInstance().signVersion1("bookReport", timeStamp, encryptedParams);

        addSubscription(apiService.fetchBookReport("1.0", timeStamp, nonce, encryptedParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        // The cast expects a BookReport.
                        onResult((BookReport) result);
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

                    // Shows the BookReport through showBookReport.
                    public void onResult(BookReport data) {
                        if (data != null && view != null) {
                            view.showBookReport(data);
                        }
                    }
                }));
    }

    /**
     * Records a share of the book on the given platform; no userId is part of this request.
     */
    public void shareBook(String bookId, String sharePlatform) {
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", bookId);
        params.put("sharePlatform", sharePlatform);
        // Serialized with fastjson's JSON.toJSONString instead of Gson; switching serializers
        // could change the exact JSON text that is encrypted and then signed.
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookShare", JSON.toJSONString(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("bookShare", timeStamp, encParams);

        addSubscription(apiService.fetchBookShare("1.0", timeStamp, nonce, encParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object bookShare) {
                        // The cast expects a BookShare.
                        onResult((BookShare) bookShare);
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

                    // Delivers the BookShare to showBookShare.
                    public void onResult(BookShare data) {
                        if (data != null && view != null) {
                            view.showBookShare(data);
                        }
                    }
                }));
    }

    //本周推荐
    public void loadWeeklyRecommend(String bookId) {
        // Fetches the weekly recommendation data for a book; only bookId is added to the common
        // parameters.
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // bookId is already a String, so bookId + "" leaves it unchanged except that a null bookId
        // becomes the text "null".
        params.put("bookId", bookId + "");
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookWeeklyRecommend", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookWeeklyRecommend", timeStamp, encryptedParams);

        // Signed under "bookWeeklyRecommend" and sent with "1.0".
        addSubscription(apiService.fetchBookWeeklyRecommend("1.0", timeStamp, nonce, encryptedParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        onResult((BookWeeklyRecommend) result);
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

                    // The BookWeeklyRecommend object goes to showWeeklyRecommend.
                    public void onResult(BookWeeklyRecommend bookWeeklyRecommend) {
                        if (bookWeeklyRecommend != null && view != null) {
                           view.showWeeklyRecommend(bookWeeklyRecommend);
                        }
                    }
                }));
    }

    //作品月票排名
    public void loadMonthlyRank(String bookId) {
        // Requests the book's monthly rank; the endpoint key used for encryption and signing is
        // "bookMonthTicket".
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // As in loadWeeklyRecommend, a null bookId is sent as the text "null" because of the
        // string concatenation.
        params.put("bookId", bookId + "");
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookMonthTicket", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookMonthTicket", timeStamp, encryptedParams);

        addSubscription(apiService.fetchBookMonthlyRank("1.0", timeStamp, nonce, encryptedParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        // The cast expects a BookMonthlyRank.
                        onResult((BookMonthlyRank) result);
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

                    // Delivers the rank data to showMonthlyRank.
                    public void onResult(BookMonthlyRank bookMonthlyRank) {
                        if (bookMonthlyRank != null && view != null) {
                           view.showMonthlyRank(bookMonthlyRank);
                        }
                    }
                }));
    }

    //用户钱包
    public void loadUserWallet(String userId){
        // Loads the user's wallet; this is one of only two methods in this class that do not use
        // signVersion1.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // userId + "" turns a null userId into "null"; a non-null id such as "88" stays "88".
        params.put("userId",userId +"");
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("userWallet", cParams);
        // signVersion3 is paired with the "3.0" version passed below; every method in this class
        // keeps its version string and signing method in step.
        String sign = ApiRequestHelper.getInstance().signVersion3("userWallet", timeStamp, encryptedParams);

        addSubscription(apiService.fetchUserWallet("3.0",timeStamp,nonce,encryptedParams,sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The callbacks are declared in a different order here, which changes nothing:
                    // RxJava calls them by event, not by declaration order.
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
                    public void onNext(Object userWallet) {
                        // The cast expects a UserWallet.
                        onResult((UserWallet) userWallet);
                    }

                    // Shows the wallet only when both it and the view are non-null.
                    public void onResult(UserWallet userWallet){
                         if(userWallet != null && view != null){
                             view.showWallet(userWallet);
                         }
                    }
                }));
    }

    /**
     * Sends num together with userId and bookId to the userDayTicket endpoint; num is a String
     * forwarded as given, so a count of 5 is passed as "5".
     */
    public void loadUserDayTicket(String userId,String bookId,String num){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId",userId);
        params.put("bookId",bookId);
        params.put("num",num);
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("userDayTicket", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("userDayTicket", timeStamp, encryptedParams);

        // Uses the same retry and scheduler chain as the other requests.
        addSubscription(apiService.fetchUserDayTicket("1.0",timeStamp,nonce,encryptedParams,sign)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3,3000))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onNext(Object userDayTicket) {
                // The cast expects a UserDayTicket.
                onResult((UserDayTicket) userDayTicket);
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

            // Shows the result through showDayTicket.
            public void onResult(UserDayTicket userDayTicket){
                if(userDayTicket != null && view != null){
                    view.showDayTicket(userDayTicket);
                }
            }
        }));
    }

    /**
     * Same parameters as loadUserDayTicket, sent under the key "userMonthTicket" to a different
     * service method.
     */
    public void loadUserMonthTicket(String userId,String bookId,String num){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId",userId);
        params.put("bookId",bookId);
        params.put("num",num);
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("userMonthTicket", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("userMonthTicket", timeStamp, encryptedParams);

        // Sent with "1.0" to match signVersion1.
        addSubscription(apiService.fetchUserMonthTicket("1.0",timeStamp,nonce,encryptedParams,sign)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3,3000))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onNext(Object userMonthTicket) {
                // The cast expects a UserMonthTicket.
                onResult((UserMonthTicket) userMonthTicket);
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

            // Shows the result through showMonthTicket.
            public void onResult(UserMonthTicket userMonthTicket){
                if(userMonthTicket != null && view != null){
                    view.showMonthTicket(userMonthTicket);
                }
            }
        }));
    }

    /**
     * Takes bookId as an int; String.valueOf turns 1024 into "1024", so this parameter has no null
     * case.
     */
    public void loadWeeklyDonate(int bookId){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId",String.valueOf(bookId));
        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookWeeklyDonate",cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookWeeklyDonate",timeStamp,encryptedParams);

        // Signed under "bookWeeklyDonate" and sent with "1.0".
        addSubscription(apiService.fetchBookWeeklyDonate("1.0",timeStamp,nonce,encryptedParams,sign)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3,3000))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onNext(Object bookWeeklyDonate) {
                // The cast expects a BookWeeklyDonate.
                onResult((BookWeeklyDonate) bookWeeklyDonate);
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

            // Delivers the data to showWeeklyDonate.
            public void onResult(BookWeeklyDonate bookWeeklyDonate){
                if(bookWeeklyDonate!=null && view !=null){
                    view.showWeeklyDonate(bookWeeklyDonate);
                }
            }
        }));
    }

    //打赏列表
    public void loadLyDonateList(){
        // Common parameters only, signed under "lyDonateList".
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        String cParams = new Gson().toJson(params);
        String encParams = ApiRequestHelper.getInstance().encryptIfNeeded("lyDonateList", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("lyDonateList", timeStamp, encParams);


        addSubscription(apiService.fetchLyDonates("1.0",timeStamp,nonce,encParams,sign)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3,3000))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onNext(Object lyDonates) {
                // Raw cast; the elements are treated as LyDonate without any check at this point.
                onResult((List) lyDonates);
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

            // An empty list is still passed to showLyDonates.
            public void onResult(List<LyDonate> lyDonates){
                    if(lyDonates != null && view != null){
                        view.showLyDonates(lyDonates);
                    }
            }
        }));
    }


    //查询图书书籍是否已经添加到用户的书架
    public void loadUserShelfIsBook(int userId, int bookId) {
        // Takes both ids as ints, unlike most methods here, which take Strings.
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // int + "" gives the decimal text, e.g. userId 7 becomes "7"; null cannot occur for these
        // parameters.
        params.put("userId", userId + "");
        params.put("bookId", bookId + "");

        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("userShelfIsBook", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("userShelfIsBook", timeStamp, encryptedParams);

        // checkUserShelfIsBook is called with the "1.0" version and signVersion1 signature.
        addSubscription(apiService.checkUserShelfIsBook("1.0", timeStamp, nonce, encryptedParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object shelfIsBook) {
                        // The cast expects a UserShelfIsBook.
                        onResult((UserShelfIsBook) shelfIsBook);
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

                    // The shelf status reaches the view through showShelfStatus.
                    public void onResult(UserShelfIsBook data) {
                        if (data != null && view != null) {
                            view.showShelfStatus(data);
                        }
                    }
                }));
    }



    //查询作品被用户消费的章节列表
    public void loadConsumedChapters(String bookId, String userId) {
        // Takes bookId before userId, the reverse of most methods here; both are Strings, so
        // swapped arguments at a call site would still compile.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", bookId);
        params.put("userId", userId);

        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("hasConsumeChapter", cParams);
        // Signed under "hasConsumeChapter".
        String sign = ApiRequestHelper.getInstance().signVersion1("hasConsumeChapter",timeStamp,encryptedParams);

        addSubscription(apiService.fetchConsumedChapters("1.0", timeStamp, nonce, encryptedParams,sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object hasConsumeChapters) {
                        // Raw cast; the elements are expected to be HasConsumeChapter but are not
                        // checked here.
                        onResult((List) hasConsumeChapters);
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


                    // The list goes to showConsumedChapters, empty lists included.
                    public void onResult(List<HasConsumeChapter> data) {
                        if (data != null && view != null) {
                            view.showConsumedChapters(data);
                        }
                    }
                }));
    }

    //作品批量章节下载接口
    public void batchDownloadChapters(String userId, String bookId, String chapterIds){
        // Requests a batch download of chapters for the user and book.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId",userId);
        params.put("bookId",bookId);
        // chapterIds travels as one String value; this method neither splits nor validates it.
        params.put("chapterIds",chapterIds);

        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("batchBookChapterDownload", cParams);
        String sign = ApiRequestHelper.getInstance().signVersion1("batchBookChapterDownload",timeStamp,encryptedParams);

        // Signed under "batchBookChapterDownload" and sent with "1.0".
        addSubscription(apiService.fetchBatchChapterDownload("1.0", timeStamp, nonce, encryptedParams,sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object batchBookChapterDownload) {
                        // The cast expects a BatchBookChapterDownload.
                        onResult((BatchBookChapterDownload) batchBookChapterDownload);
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

                    // Delivers the result to showBatchDownload.
                    public void onResult(BatchBookChapterDownload data) {
                        if (data != null && view != null) {
                            view.showBatchDownload(data);
                        }
                    }

                }));
    }



    /**
     * Loads full book details; the only request in this class that uses the version 2 signing
     * scheme.
     */
    public void loadBookDetail(String userId, String bookId) {
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);

        String cParams = new Gson().toJson(params);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookDetails", cParams);
        // signVersion2 goes with the "2.0" version string passed to fetchBookDetail below.
        String sign = ApiRequestHelper.getInstance().signVersion2("bookDetails", timeStamp, encryptedParams);

        addSubscription(apiService.fetchBookDetail("2.0", timeStamp, nonce, encryptedParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object bookDetail) {
                        // The cast expects a BookDetail.
                        onResult((BookDetail) bookDetail);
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

                    // Shows the details through showBookDetail.
                    public void onResult(BookDetail data) {
                        if (data != null && view != null) {
                            view.showBookDetail(data);
                        }
                    }
                }));
    }

    /**
     * Sends userId and bookId to the "readBook" endpoint.
     */
    public void loadReadBook(String userId, String bookId) {
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);

        // Like shareBook, this serializes with fastjson rather than Gson before encryption.
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("readBook", JSON.toJSONString(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("readBook", timeStamp,encryptedParams);

        addSubscription(apiService.fetchReadBook("1.0", timeStamp, nonce, encryptedParams,sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object data) {
                        // The cast expects a ReadBook.
                        onResult((ReadBook) data);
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

                    // The ReadBook result goes to showReadBook.
                    public void onResult(ReadBook data) {
                        if (data != null && view != null) {
                            view.showReadBook(data);
                        }
                    }
                }));
    }

    /**
     * Sends readTime and slideNum for the user; no bookId is part of this request, only the common
     * parameters plus these three values.
     */
    public void saveBookReadLog(String userId, String readTime, String slideNum) {
        String timeStamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("readTime", readTime);
        params.put("slideNum",slideNum);

        // Serialized with fastjson and signed under "bookReadLog".
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookReadLog", JSON.toJSONString(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("bookReadLog", timeStamp,encryptedParams);

        addSubscription(apiService.sendBookReadLog("1.0", timeStamp, nonce, encryptedParams,sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object data) {
                        // The response is read only as the BaseBean type from the base layer, with
                        // no endpoint-specific type.
                        onResult((BaseBean) data);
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

                    // Passes the BaseBean to showBaseBean, so the view decides how to treat the
                    // response.
                    public void onResult(BaseBean data) {
                        if (data != null && view != null) {
                            view.showBaseBean(data);
                        }
                    }
                }));
    }

}
