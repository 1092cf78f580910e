/*
 * Sends the book-detail screen's server requests and hands each decoded response to a
 * BookDetailView. Every public method follows one pattern. It takes a timestamp and the helper's
 * nonce, adds its arguments to the common parameter map, and turns that map into JSON with Gson.
 * It passes the JSON through encryptIfNeeded and a sign method, both keyed by the same endpoint
 * name, then calls the matching XuetangApi method with version, timestamp, nonce, content and
 * sign. The resulting stream runs on the io scheduler, is retried through RetryWithDelay, and
 * calls back on the Android main thread, where a non-null result goes to one show method of the
 * view. Each Subscription is handed to the base class, and the methods share no request state, so
 * their results may arrive in any order.
 */
package com.selnovik.xuetang.bookDetail;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.fans.UserDonate;
import com.selnovik.xuetang.read.BookChapter;
import com.selnovik.xuetang.recommend.BookRecommendByCategory;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.AppVersionUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for BookDetailContract.BookDetailView. Apart from the injected API service it keeps no
 * fields of its own; every request is built from locals, and results reach the screen only through
 * the view field inherited from BasePresenter.
 */
public class BookDetailPresenter extends BasePresenter<BookDetailContract.BookDetailView> {

    /**
     * Service whose methods each take version, timestamp, nonce, content and sign, and return a
     * stream that the rx operators below schedule and subscribe. It is the only collaborator
     * passed in; the helper, Gson and the city lookup are reached directly.
     */
    private XuetangApi apiService;

    /**
     * Supplied through javax.inject by the dependency graph. The view is not given here and is
     * reached later through the base class.
     */
    @Inject
    public BookDetailPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 加载书籍简介
     *
     * @param userId   用户Id
     * @param bookId   书籍Id
     */
    public void loadBookDetail(String userId, String bookId) {
        // The timestamp is taken once per call and passed to both the sign method and the API
        // call, so the two always carry the same value.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // nonce is read as a field of the helper singleton rather than produced here. It travels
        // with the request but is not given to the sign method.
        String nonce = ApiRequestHelper.getInstance().nonce;

        // Starts from the shared common parameters. The puts below add request keys, and
        // HashMap.put replaces any common key that has the same name.
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("bookId", bookId);
        // Gson turns the map into one JSON object string, e.g. {"userId":"7","bookId":"12",...}
        // plus the common keys. Key order follows HashMap iteration, but the exact string that is
        // signed is also the one sent, so order cannot make them differ.
        String content = new Gson().toJson(map);
        // The helper gets the endpoint name together with the JSON, and its return value replaces
        // content. The signature on the next line is therefore computed over the text that
        // actually goes into the request.
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookDetails", content);
        // This endpoint uses signVersion2, paired with version "2.0" below. The wallet call pairs
        // signVersion3 with "3.0" and every other method pairs signVersion1 with "1.0"; keep each
        // method's pair in step when editing.
        String sign = ApiRequestHelper.getInstance().signVersion2("bookDetails", timestamp, content);
        String version = "2.0";
        // subscribeOn moves the API call onto the io scheduler. retryWhen with RetryWithDelay(3,
        // 3000) resubscribes after failures as that class decides, and because every argument was
        // fixed above, a retry resends the same timestamp, nonce, content and sign. observeOn
        // delivers every callback below on the Android main thread, so the view can be touched
        // directly.
        Subscription subscription = apiService.fetchBookDetail(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookDetail>() {

                    @Override
                    public void onNext(BookDetail bookDetail) {
                        // Delegates to the helper method so the null checks for the body and the
                        // view live in one place.
                        handleBookDetail(bookDetail);
                    }

                    // Under the RxJava contract this runs after the last onNext of a successful
                    // stream, so a shown detail is followed by this showEmpty call. It never runs
                    // after onError.
                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    // Reached only once the retry policy stops resubscribing. The throwable is not
                    // inspected; only showContent is called.
                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    // Drops a null body, and skips the update when the inherited view is null,
                    // because the response arrives asynchronously and may find no view to update.
                    public void handleBookDetail(BookDetail bookDetail) {
                        if (null != bookDetail && null != view) {
                            view.showBookDetail(bookDetail);
                        }
                    }
                });
        // Passing the Subscription to addSubscription is the only place it is kept; without this
        // call nothing in this class could unsubscribe the request later.
        addSubscription(subscription);
    }


    /**
     * 分页加载书籍评论
     * @param bookId     书籍Id
     * @param orderType  排序字段
     * @param page       页码
     * @param limit      每页数量
     */
    public void loadBookComments(String userId, int bookId, int orderType, int page, int limit) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        // Integer arguments become decimal strings by concatenation, e.g. bookId 305 becomes
        // "305". userId is already a String and is put as given.
        map.put("bookId", bookId + "");
        map.put("orderType", orderType + "");
        map.put("page", page + "");
        // orderType, page and limit are sent exactly as passed. Nothing here checks their range,
        // so a zero or negative page or limit reaches the server unchanged.
        map.put("limit", limit + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookCommentList", content);
        // The endpoint name bookCommentList is given to both encryption and version-1 signing; if
        // it changes in one step it must change in the other.
        String sign = ApiRequestHelper.getInstance().signVersion1("bookCommentList", timestamp, content);
        String version = "1.0";
        // Same scheduling and retry chain as loadBookDetail. The decoded BookComment is passed
        // whole to showBookComment.
        Subscription subscription = apiService.fetchBookCommentPage(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookComment>() {

                    @Override
                    public void onNext(BookComment bookComment) {
                        handleBookComment(bookComment);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleBookComment(BookComment bookComment) {
                        if (null != bookComment && null != view) {
                            view.showBookComment(bookComment);
                        }
                    }
                });
        // Registered like every other request, so a screen that loads several comment pages keeps
        // one Subscription per call in the base class.
        addSubscription(subscription);
    }


    /**
     * 检查用户书架中是否存在某本书
     * @param userId  用户Id
     * @param bookId  书籍Id
     */
    public void checkUserShelfBook(int userId, int bookId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Both ids arrive as ints here, unlike loadBookDetail, and are stringified, e.g. userId 8
        // becomes "8".
        map.put("userId", userId + "");
        map.put("bookId", bookId + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("userShelfIsBook", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("userShelfIsBook", timestamp, content);
        String version = "1.0";
        // The UserShelfIsBook answer reaches showShelfStatus only when it is non-null; how
        // membership is encoded inside it is not read here.
        Subscription subscription = apiService.checkUserShelfIsBook(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserShelfIsBook>() {

                    @Override
                    public void onNext(UserShelfIsBook userShelfIsBook) {
                        handleShelfStatus(userShelfIsBook);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleShelfStatus(UserShelfIsBook userShelfIsBook) {
                        if (null != userShelfIsBook && null != view) {
                            view.showShelfStatus(userShelfIsBook);
                        }
                    }
                });
        addSubscription(subscription);
    }



    /**
     * 将书籍加入用户书架
     * @param userId  用户Id
     * @param bookId  书籍Id
     */
    public void addBookToShelf(int userId, int bookId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Same int-to-string conversion as checkUserShelfBook, so the two shelf requests send ids
        // in identical form.
        map.put("userId", userId + "");
        map.put("bookId", bookId + "");
        String content = new Gson().toJson(map);
        // The endpoint name userBookShelfAdd is shared by encryption and signing, while the API
        // method called below has a different name.
        content = ApiRequestHelper.getInstance().encryptIfNeeded("userBookShelfAdd", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("userBookShelfAdd", timestamp, content);
        String version = "1.0";
        // fetchBookShelf carries the userBookShelfAdd payload and signature, and the BookShelf it
        // returns is what showBookShelf receives.
        Subscription subscription = apiService.fetchBookShelf(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookShelf>() {

                    @Override
                    public void onNext(BookShelf bookShelf) {
                        handleBookShelf(bookShelf);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleBookShelf(BookShelf bookShelf) {
                        if (null != bookShelf && null != view) {
                            view.showBookShelf(bookShelf);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 分享书籍
     * @param bookId 书籍Id
     */
    public void shareBook(int bookId, String sharePlatform) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // String.valueOf on the int gives the same text as concatenation, e.g. 12 becomes "12". No
        // userId is sent with a share.
        map.put("bookId", String.valueOf(bookId));
        // sharePlatform is put unchanged, so the caller's value is the exact text the server sees.
        map.put("sharePlatform", sharePlatform);
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookShare", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookShare", timestamp, content);
        String version = "1.0";
        // The BookShare result is shown only when non-null; the completion and error callbacks
        // behave as in every other method here.
        Subscription subscription = apiService.fetchBookShare(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookShare>() {

                    @Override
                    public void onNext(BookShare bookShare) {
                        handleBookShare(bookShare);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleBookShare(BookShare bookShare) {
                        if (null != bookShare && null != view) {
                            view.showBookShare(bookShare);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 加载月票排行
     * @param bookId  书籍Id
     */
    public void loadMonthlyRank(int bookId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Only bookId plus the common parameters make up this request; no user is identified in
        // it.
        map.put("bookId", bookId + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookMonthTicket", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookMonthTicket", timestamp, content);
        String version = "1.0";
        // The BookMonthlyRank response goes straight to showMonthlyRank with no local sorting or
        // filtering.
        Subscription subscription = apiService.fetchBookMonthlyRank(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookMonthlyRank>() {

                    @Override
                    public void onNext(BookMonthlyRank bookMonthlyRank) {
                        handleMonthlyRank(bookMonthlyRank);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleMonthlyRank(BookMonthlyRank bookMonthlyRank) {
                        if (null != bookMonthlyRank && null != view) {
                            view.showMonthlyRank(bookMonthlyRank);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 加载本周推荐用户
     * @param bookId 书籍Id
     */
    public void loadWeeklyRecommend(int bookId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Like loadMonthlyRank, the body carries just bookId and the common parameters.
        map.put("bookId", bookId + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookWeeklyRecommend", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookWeeklyRecommend", timestamp, content);
        String version = "1.0";
        // BookWeeklyRecommend is forwarded unchanged to showWeeklyRecommend when non-null.
        Subscription subscription = apiService.fetchBookWeeklyRecommend(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookWeeklyRecommend>() {

                    @Override
                    public void onNext(BookWeeklyRecommend bookWeeklyRecommend) {
                        handleWeeklyRecommend(bookWeeklyRecommend);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleWeeklyRecommend(BookWeeklyRecommend bookWeeklyRecommend) {
                        if (null != bookWeeklyRecommend && null != view) {
                            view.showWeeklyRecommend(bookWeeklyRecommend);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 加载用户钱包
     * @param userId 用户Id
     */
    public void loadUserWallet(int userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Only the user id is added; the wallet is not tied to a book in this request.
        map.put("userId", userId + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("userWallet", content);
        // The only call here signed with signVersion3; it is paired with version "3.0" on the next
        // statement, and changing either alone would send a signature and a version that disagree.
        String sign = ApiRequestHelper.getInstance().signVersion3("userWallet", timestamp, content);

        String version = "3.0";
        // The UserWallet result is forwarded to showUserWallet; a null body produces no view call,
        // though onCompleted still follows.
        Subscription subscription = apiService.fetchUserWallet(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserWallet>() {

                    @Override
                    public void onNext(UserWallet userWallet) {
                        handleWallet(userWallet);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleWallet(UserWallet userWallet) {
                        if (null != userWallet && null != view) {
                            view.showUserWallet(userWallet);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 获取用户日票
     * @param userId 用户Id
     * @param bookId 书籍Id
     * @param num    数量
     */
    public void loadUserDayTicket(int userId, int bookId, int num) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId + "");
        map.put("bookId", bookId + "");
        // num is stringified like the ids, e.g. 2 becomes "2". No sign or zero check is made, so 0
        // or a negative count is sent as is.
        map.put("num", num + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("userDayTicket", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("userDayTicket", timestamp, content);

        String version = "1.0";
        // The UserDayTicket response is handed to showDayTicket when non-null.
        Subscription subscription = apiService.fetchUserDayTicket(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserDayTicket>() {

                    @Override
                    public void onNext(UserDayTicket userDayTicket) {
                        handleDayTicket(userDayTicket);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleDayTicket(UserDayTicket userDayTicket) {
                        if (null != userDayTicket && null != view) {
                            view.showDayTicket(userDayTicket);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 获取用户月票
     * @param userId  用户Id
     * @param bookId  书籍Id
     * @param num     数量
     */
    public void loadUserMonthTicket(int userId, int bookId, int num) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId + "");
        map.put("bookId", bookId + "");
        // Same three fields and conversions as loadUserDayTicket; only the endpoint name and API
        // method differ.
        map.put("num", num + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("userMonthTicket", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("userMonthTicket", timestamp, content);

        String version = "1.0";
        // The UserMonthTicket result goes to showMonthTicket when non-null.
        Subscription subscription = apiService.fetchUserMonthTicket(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserMonthTicket>() {

                    @Override
                    public void onNext(UserMonthTicket userMonthTicket) {
                        handleMonthTicket(userMonthTicket);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleMonthTicket(UserMonthTicket userMonthTicket) {
                        if (null != userMonthTicket && null != view) {
                            view.showMonthTicket(userMonthTicket);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 查询本周打赏排行
     * @param bookId 书籍Id
     */
    public void loadWeeklyDonate(int bookId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Only bookId and the common parameters are sent for the weekly donation list.
        map.put("bookId", bookId + "");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookWeeklyDonate", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookWeeklyDonate", timestamp, content);

        String version = "1.0";
        // BookWeeklyDonate is forwarded to showWeeklyDonate when non-null.
        Subscription subscription = apiService.fetchBookWeeklyDonate(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookWeeklyDonate>() {

                    @Override
                    public void onNext(BookWeeklyDonate bookWeeklyDonate) {
                        handleWeeklyDonate(bookWeeklyDonate);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleWeeklyDonate(BookWeeklyDonate bookWeeklyDonate) {
                        if (null != bookWeeklyDonate && null != view) {
                            view.showWeeklyDonate(bookWeeklyDonate);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 打赏书籍
     * @param userId   用户Id
     * @param bookId   书籍Id
     * @param donateId 打赏项目ID
     * @param count    数量
     * @param words    留言
     */
    public void donateToBook(int userId, int bookId, int donateId, int count, String words) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The city code is looked up from the application instance at call time rather than passed
        // by the caller, and is sent with the donation.
        String cityCode = AppVersionUtils.getInstance().getCityCode(BaseApplication.getInstance());

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId + "");
        map.put("bookId", bookId + "");
        map.put("donateId", donateId + "");
        map.put("count", count + "");
        // Concatenation turns a null words argument into the four-letter text null, while an empty
        // string stays empty.
        map.put("words", words + "");
        // cityCode is put without conversion, so whatever getCityCode returns goes into the map as
        // it is.
        map.put("cityCode", cityCode);
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("userDonate", content);
        // Signed over the final content after encryptIfNeeded, like every other request, with the
        // endpoint name userDonate used in both steps.
        String sign = ApiRequestHelper.getInstance().signVersion1("userDonate", timestamp, content);
        String version = "1.0";
        // The UserDonate result is shown only when non-null. Because retries resend identical
        // content, a retried donation repeats the same body and signature.
        Subscription subscription = apiService.fetchUserDonate(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserDonate>() {

                    @Override
                    public void onNext(UserDonate userDonate) {
                        handleUserDonate(userDonate);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }


                    public void handleUserDonate(UserDonate userDonate) {
                        if (null != userDonate && null != view) {
                            view.showUserDonate(userDonate);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 加载打赏列表
     */
    public void loadLyDonateList() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        // The body is only the common parameters, since this list request takes no arguments.
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("lyDonateList", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("lyDonateList", timestamp, content);
        String version = "1.0";
        // The response is a List<LyDonate>. A null list is dropped, but an empty list still
        // reaches showDonateList.
        Subscription subscription = apiService.fetchLyDonates(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LyDonate>>() {

                    @Override
                    public void onNext(List<LyDonate> lyDonates) {
                        handleLyDonates(lyDonates);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleLyDonates(List<LyDonate> lyDonates) {
                        if (null != lyDonates && null != view) {
                            view.showDonateList(lyDonates);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 点赞评论
     * @param commentId 评论Id
     * @param userId 用户id
     */
    public void thumbsUpComment(final String commentId, String userId, final int position) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // The comment id is sent under the key pid, not commentId.
        map.put("pid", commentId);
        // Concatenation with an empty string turns a null userId into the text null, the same as
        // words in donateToBook.
        map.put("userId", "" + userId);
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookCommentThumbsUp", content);
        String signature = ApiRequestHelper.getInstance().signVersion1("bookCommentThumbsUp", timestamp, content);

        String version = "1.0";
        // The response type is the plain BaseBean, with no screen-specific model.
        Subscription subscription = apiService.thumbsUpBookComment(version, timestamp, nonce, content, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if(null != view){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null != view) {
                            view. showContent();
                        }
                    }

                    @Override
                    public void onNext(BaseBean resultBean) {
                        handleBaseBean(resultBean);

                    }
                    public void handleBaseBean(BaseBean resultBean) {
                        if(null != resultBean && null != view){
                            // position comes from the final parameter captured by this anonymous
                            // Subscriber and is passed back unchanged, so the view knows which
                            // list position the result belongs to.
                            view.showResultAt(resultBean, position);

                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 同类推荐
     */
    public void loadCategoryRecommend(String bookId, String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // bookId, page and limit are already Strings. String.valueOf on them returns the same
        // text, except that a null becomes the text null.
        map.put("bookId", String.valueOf(bookId));
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookRecommendByCategory", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookRecommendByCategory", timestamp, content);
        String version = "1.0";
        // The list of BookRecommendByCategory is forwarded whole; a null list is dropped, but an
        // empty one still reaches showRecommendList.
        Subscription subscription = apiService.fetchBookRecommendByCategory(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BookRecommendByCategory>>() {

                    @Override
                    public void onNext(List<BookRecommendByCategory> recommendByCategories) {
                        handleRecommendList(recommendByCategories);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleRecommendList(List<BookRecommendByCategory> recommendByCategories) {
                        if (null != recommendByCategories && null != view) {
                            view.showRecommendList(recommendByCategories);
                        }
                    }
                });
        addSubscription(subscription);
    }





    /**
     * 查看书籍所有章节
     */
    public void loadFullChapterList(String bookId, String order, String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // bookId, userId and order are Strings and are put as given, with no conversion.
        map.put("bookId", bookId);
        map.put("userId", userId);
        map.put("order", order);
        // limit is fixed at 9999 and no page key is sent, so the whole chapter list is asked for
        // in one request.
        map.put("limit", "9999");
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("bookChapterFullList", content);
        String sign = ApiRequestHelper.getInstance().signVersion1("bookChapterFullList", timestamp, content);
        String version = "1.0";
        // The List<BookChapter> result goes to showChapters. As with the other list calls, an
        // empty list is still shown.
        Subscription subscription = apiService.fetchBookChapters(version, timestamp, nonce, content, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BookChapter>>() {

                    @Override
                    public void onNext(List<BookChapter> bookChapters) {
                        handleChapters(bookChapters);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleChapters(List<BookChapter> bookChapters) {
                        if (null != bookChapters && null != view) {
                            view.showChapters(bookChapters);
                        }
                    }
                });
        addSubscription(subscription);
    }




    /**
     * 加载已经购买的章节
     *
     * @param bookId   书籍id
     * @param userId   用户id
     */
    public void loadConsumedChapters(String bookId, String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // Common parameters plus the two String ids, put without conversion.
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("bookId", bookId);
        map.put("userId", userId);
        String content = new Gson().toJson(map);
        content = ApiRequestHelper.getInstance().encryptIfNeeded("hasConsumeChapter", content);
        String signature = ApiRequestHelper.getInstance().signVersion1("hasConsumeChapter", timestamp, content);
        String version = "1.0";
        // This request and loadFullChapterList are independent. Nothing here orders one before the
        // other, so their results may reach the view in either order.
        Subscription subscription = apiService.fetchConsumedChapters(version, timestamp, nonce, content, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HasConsumeChapter>>() {

                    @Override
                    public void onNext(List<HasConsumeChapter> hasConsumeChapters) {
                        handleConsumedChapters(hasConsumeChapters);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    // A null list is dropped, but an empty list of HasConsumeChapter still reaches
                    // showConsumedChapters.
                    public void handleConsumedChapters(List<HasConsumeChapter> hasConsumeChapters) {
                        if (null != hasConsumeChapters && null != view) {
                            view.showConsumedChapters(hasConsumeChapters);
                        }
                    }

                });
        // Registered with the base class like every other request in this presenter.
        addSubscription(subscription);
    }

}
